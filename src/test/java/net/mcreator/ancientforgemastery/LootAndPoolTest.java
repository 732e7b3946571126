/*
 * Checks two data-driven hooks on a freshly started server without a client: global loot modifiers
 * read from the test data pack, and a structure pool element type decoded from template-pool JSON.
 * The first test confirms that both modifier codecs are registered under their ids. It then rolls
 * several aftest loot tables through roll and compares the resulting item lists in order. The
 * second test decodes one pool entry through the vanilla element codec, checks that every field
 * landed in the dry element, and checks that its place settings drop liquids.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

// J27 global loot modifiers (data pack in src/test/resources/data/{forge,aftest}), J28 the dry pool element.
class LootAndPoolTest {
	// The loot a table of the test data pack generates, as "count item" strings.
	private static List<String> roll(MinecraftServer server, String table) {
		// A fixed seed of 1 makes every roll repeatable, which is what lets the asserts compare
		// exact counts and orders.
		LootContext ctx = new LootContext(server.overworld(), RandomSource.create(1), server.getLootData());
		// Only the item path is kept, so stacks are named without their namespace, and the list
		// keeps the order in which the table generated them.
		return server.getLootData().getLootTable(new ResourceLocation("aftest", table)).getRandomItems(ctx).stream()
				.map(s -> s.getCount() + " " + BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList();
	}

	@Test
	void dataPackLootModifiersChangeGeneratedLoot() {
		MinecraftServer server = TestGame.start(false);
		IForgeRegistry<Codec<? extends IGlobalLootModifier>> codecs = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get();
		// assertSame demands that each registry entry be the exact codec object the modifier class
		// exposes, not merely an equal one.
		assertSame(AFAddTableLootModifier.CODEC, codecs.getValue(new ResourceLocation("ancient_forgemastery", "add_table")));
		assertSame(AFReplaceFirstWithTableLootModifier.CODEC, codecs.getValue(new ResourceLocation("ancient_forgemastery", "replace_first_with_table")));
		// aftest:bonus rolls [2 wolf_fur, 1 soulstone]
		assertEquals(List.of("1 diamond", "2 wolf_fur", "1 soulstone"), roll(server, "add_target"));
		// Expected: the bonus table's two stacks come first, then the target table's own iron
		// ingot.
		assertEquals(List.of("2 wolf_fur", "1 soulstone", "1 iron_ingot"), roll(server, "replace_target"));
		// The empty table must still yield an empty list, so no modifier may add loot to it.
		assertEquals(List.of(), roll(server, "empty"));
		// no modifier's loot_table_id condition holds for aftest:bonus itself
		assertEquals(List.of("2 wolf_fur", "1 soulstone"), roll(server, "bonus"));
	}

	@Test
	void drySinglePoolElementDecodesFromATemplatePoolAndNeverKeepsLiquids() {
		TestGame.start(false);
		// The element type must be registered under its ID for the codec to find it by the
		// element_type key in the JSON.
		assertSame(AFDrySinglePoolElement.TYPE, BuiltInRegistries.STRUCTURE_POOL_ELEMENT.get(AFDrySinglePoolElement.ID));
		// A whole template-pool document is parsed, but only the element object inside its first
		// entry is decoded; name, fallback and weight only give it the shape of a data pack file.
		JsonElement json = JsonParser.parseString("""
				{"name": "aftest:ruins", "fallback": "minecraft:empty", "elements": [{"weight": 1, "element": {
					"element_type": "ancient_forgemastery:dry_single_pool_element", "location": "aftest:ruins/hall",
					"processors": "aftest:mossy", "projection": "terrain_matching"}}]}""")
				.getAsJsonObject().getAsJsonArray("elements").get(0).getAsJsonObject().get("element");
		// getOrThrow turns a decode error into a test failure carrying the codec's message instead
		// of a partial result.
		StructurePoolElement element = StructurePoolElement.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow(false, Assertions::fail);
		AFDrySinglePoolElement dry = assertInstanceOf(AFDrySinglePoolElement.class, element);
		// The template must come back as the left side of the Either, holding the location read
		// from JSON.
		assertEquals(new ResourceLocation("aftest", "ruins/hall"), dry.getTemplate().left().orElseThrow());
		// The processors string decodes to a holder by key, so only that key's location is
		// compared.
		assertEquals(new ResourceLocation("aftest", "mossy"), dry.getProcessors().unwrapKey().orElseThrow().location());
		assertEquals(StructureTemplatePool.Projection.TERRAIN_MATCHING, dry.getProjection());
		// One rotation and box are tried, and the resulting settings must report shouldKeepLiquids
		// false.
		assertFalse(dry.placeSettings(Rotation.CLOCKWISE_90, new BoundingBox(0, 0, 0, 8, 8, 8), false).shouldKeepLiquids());
	}
}
