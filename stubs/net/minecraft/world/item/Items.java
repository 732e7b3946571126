// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

// The vanilla items this world knows, each registered once by its id.
public class Items {
	/**
	 * This is a BlockItem here, while the game uses AirItem.
	 */
	public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
	public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
	public static final Item CHISELED_BOOKSHELF = register("chiseled_bookshelf", new BlockItem(Blocks.CHISELED_BOOKSHELF, new Item.Properties()));
	public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
	public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
	public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item(new Item.Properties().fireResistant()));
	public static final Item f_42419_ = NETHERITE_SCRAP;
	public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
	public static final Item f_151049_ = AMETHYST_SHARD;
	public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
	public static final Item BOOK = register("book", new Item(new Item.Properties()));
	public static final Item f_42517_ = BOOK;
	/**
	 * This is a plain Item here, so using it throws no pearl; the game registers an
	 * EnderpearlItem.
	 */
	public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
	public static final Item f_42584_ = ENDER_PEARL;
	/**
	 * This is a plain Item, not the game's ExperienceBottleItem, so it cannot be thrown.
	 */
	public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
	public static final Item f_42612_ = EXPERIENCE_BOTTLE;
	public static final Item ENCHANTED_BOOK = register("enchanted_book", new EnchantedBookItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));
	public static final Item f_42690_ = ENCHANTED_BOOK;
	public static final Item PHANTOM_MEMBRANE = register("phantom_membrane", new Item(new Item.Properties()));
	public static final Item f_42714_ = PHANTOM_MEMBRANE;
	/**
	 * This is a plain Item, not the game's EndCrystalItem, so it places nothing.
	 */
	public static final Item END_CRYSTAL = register("end_crystal", new Item(new Item.Properties().rarity(Rarity.RARE)));
	public static final Item f_42729_ = END_CRYSTAL;
	public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));
	public static final Item f_42740_ = SHIELD;
	public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));
	public static final Item f_42747_ = TOTEM_OF_UNDYING;

	private static Item register(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, new ResourceLocation(id), item); }
}
