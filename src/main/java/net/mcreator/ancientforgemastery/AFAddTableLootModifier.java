/*
 * Adds the items of a second, configured loot table to the loot a drop already produced, whenever
 * the modifier's conditions pass. The codec builds the modifier from its conditions plus a
 * "loot_table" id. Each time it applies, doApply resolves that id from the loot context and rolls
 * the table into the same list.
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

/**
 * Global loot modifier that injects the items rolled from a configured loot table into generated loot.
 */
public final class AFAddTableLootModifier extends LootModifier {

    /**
     * codecStart supplies the conditions field. The "loot_table" field is read as a resource
     * location and written back through the getter, so a modifier JSON needs both.
     */
    public static final Codec<AFAddTableLootModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ResourceLocation.f_135803_.fieldOf("loot_table")
                    .forGetter(m -> m.lootTable))
            .apply(inst, AFAddTableLootModifier::new));

    private final ResourceLocation lootTable;

    public AFAddTableLootModifier(LootItemCondition[] conditions, ResourceLocation lootTable) {
        super(conditions);
        this.lootTable = lootTable;
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext ctx) {
        // Resolve the configured loot table and roll it with the same context.
        LootTable injected = ctx.m_278643_().m_278676_(lootTable);
        // Each stack the injected table emits is appended to generatedLoot in place, so the
        // returned list is the same object with extra entries.
        injected.m_79131_(ctx, generatedLoot::add);
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
