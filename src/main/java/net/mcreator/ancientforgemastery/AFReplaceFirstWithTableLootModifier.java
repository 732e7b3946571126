/*
 * A global loot modifier that, when its conditions pass, rolls a configured loot table and puts
 * those items in place of the first generated stack. The codec reads the base conditions plus a
 * replacement_table id.
 */
package net.mcreator.ancientforgemastery;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public final class AFReplaceFirstWithTableLootModifier extends LootModifier {
    public static final Codec<AFReplaceFirstWithTableLootModifier> CODEC = RecordCodecBuilder.create(instance ->
            codecStart(instance)
                    .and(ResourceLocation.f_135803_.fieldOf("replacement_table").forGetter(modifier -> modifier.replacementTable))
                    .apply(instance, AFReplaceFirstWithTableLootModifier::new));

    private final ResourceLocation replacementTable;

    public AFReplaceFirstWithTableLootModifier(LootItemCondition[] conditions, ResourceLocation replacementTable) {
        super(conditions);
        this.replacementTable = replacementTable;
    }

    @Override
    @NotNull
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // With no loot there is nothing to replace, so the table is not rolled.
        if (generatedLoot.isEmpty()) {
            return generatedLoot;
        }
        // The table is looked up by the configured id through the context, and it is rolled with
        // the same context.
        LootTable table = context.m_278643_().m_278676_(replacementTable);
        ObjectArrayList<ItemStack> replacement = new ObjectArrayList<>();
        // Rolled into a separate list so that the original loot stays untouched when the table
        // yields nothing.
        table.m_79131_(context, replacement::add);
        if (!replacement.isEmpty()) {
            // Example: loot [A, B] with replacement [X, Y] becomes [X, Y, B]. Only index 0 is
            // dropped, and the new items keep their order at the front.
            generatedLoot.remove(0);
            generatedLoot.addAll(0, replacement);
        }
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
