// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.fml.ModLoader;

public class ForgeHooks {
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new LinkedHashMap<>();

	// The attribute sets mods gave their entity types; DefaultAttributes.getSupplier reads it.
	public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() { return Collections.unmodifiableMap(FORGE_ATTRIBUTES); }

	// A player tosses a stack: the item entity is made, ItemTossEvent may cancel it, else it enters the level.
	@Nullable
	public static ItemEntity onPlayerTossEvent(Player player, ItemStack item, boolean includeName) {
		player.captureDrops(new ArrayList<>());
		ItemEntity ret = player.drop(item, false, includeName);
		player.captureDrops(null);
		if (ret == null) return null;
		ItemTossEvent event = new ItemTossEvent(ret, player);
		if (MinecraftForge.EVENT_BUS.post(event)) return null;
		if (!player.level().isClientSide()) player.level().addFreshEntity(event.getEntity());
		return event.getEntity();
	}

	// Called once by the loader.
	public static void modifyAttributes() { ModLoader.get().postEvent(new EntityAttributeCreationEvent(FORGE_ATTRIBUTES)); }

	// LootTable calls this with what it rolled: every global loot modifier may change the list.
	public static ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		context.setQueriedLootTableId(lootTableId);
		for (IGlobalLootModifier mod : LootModifierManager.getAllLootMods()) generatedLoot = mod.apply(generatedLoot, context);
		return generatedLoot;
	}

	// A tab's contents: its own generator's entries, then what the mod adds for its key.
	public static void onCreativeModeTabBuildContents(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey, CreativeModeTab.DisplayItemsGenerator originalGenerator, CreativeModeTab.ItemDisplayParameters params, CreativeModeTab.Output output) {
		originalGenerator.accept(params, output);
		ModLoader.get().postEvent(new BuildCreativeModeTabContentsEvent(tab, tabKey, params, output));
	}
}
