/*
 * Tests the medallion that stores player experience. A use moves points from the player into the
 * item's af:xpStored tag, a sneaking use pays them back, and orbs touched while the medallion is
 * held go into it doubled. Each test starts a fresh server with one player, and hold() puts a
 * level-1 medallion in the main hand before any use or pickup.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J10: CollectorMedallionItem -> CMMainProcedure on use; ExperienceOrb pickup -> CMXpMultiply -> CMBonusProcedure.
class CollectorMedallionTest {
	MinecraftServer server;
	ServerPlayer p;

	@BeforeEach
	void start() {
		server = TestGame.start(false, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
	}

	/**
	 * Builds a level-1 medallion and writes af:xpStored only for a positive amount, so the empty
	 * case has no key; then places it in the main hand.
	 */
	ItemStack hold(double stored) {
		ItemStack m = new ItemStack(AncientForgemasteryModItems.COLLECTOR_MEDALLION.get());
		m.getOrCreateTag().putDouble("af:lvl", 1);
		if (stored > 0)
			m.getOrCreateTag().putDouble("af:xpStored", stored);
		p.setItemInHand(InteractionHand.MAIN_HAND, m);
		return m;
	}

	/**
	 * Calls the item's use as the game would and keeps only the interaction result.
	 */
	InteractionResult use(ItemStack m) {
		return m.use(p.level(), p, InteractionHand.MAIN_HAND).getResult();
	}

	// the player's points as the game counts them: points of the whole levels plus the progress
	int points() {
		int l = p.experienceLevel;
		// Computes the points of the whole levels with the game's three-part formula: 100 points
		// is level 7 (49 + 42 = 91 points) plus 9 of the 21 needed for level 8.
		int whole = l <= 16 ? l * l + 6 * l : l <= 31 ? (int) (2.5 * l * l - 40.5 * l + 360) : (int) (4.5 * l * l - 162.5 * l + 2220);
		// Progress is a fraction, so it is scaled by the points the next level needs and rounded
		// back to whole points.
		return whole + Math.round(p.experienceProgress * p.getXpNeededForNextLevel());
	}

	@Test
	void useStoresFiftyFivePointsAndSneakUseGivesThemBack() {
		p.giveExperiencePoints(100);
		ItemStack m = hold(0);
		assertEquals(InteractionResult.SUCCESS, use(m));
		// Of the 100 points, 55 go into the medallion and 45 stay with the player; CustomModelData
		// 1 marks the medallion as filled.
		assertEquals(55, m.getTag().getDouble("af:xpStored"));
		assertEquals(1, m.getTag().getDouble("CustomModelData"));
		assertEquals(45, points());
		p.setShiftKeyDown(true);
		assertEquals(InteractionResult.SUCCESS, use(m));
		assertEquals(0, m.getTag().getDouble("af:xpStored"));
		assertEquals(0, m.getTag().getDouble("CustomModelData"));
		// The sneaking use returns all 55 and clears the store, bringing the player back to 100.
		assertEquals(100, points());
	}

	@Test
	void useWithNoExperienceAndNothingStoredChangesNothing() {
		ItemStack m = hold(0);
		// With nothing to take or give, both uses PASS and no tag keys are written.
		assertEquals(InteractionResult.PASS, use(m));
		p.setShiftKeyDown(true);
		assertEquals(InteractionResult.PASS, use(m));
		assertFalse(m.getTag().contains("af:xpStored"));
		assertFalse(m.getTag().contains("CustomModelData"));
		assertEquals(0, points());
	}

	@Test
	void pickedUpOrbIsDoubledIntoTheMedallionUnlessItIsFull() {
		ItemStack m = hold(0);
		// playerTouch collects the 10-point orb directly: the medallion stores 20 and the player
		// gets nothing.
		new ExperienceOrb(p.level(), p.getX(), p.getY(), p.getZ(), 10).playerTouch(p);
		assertEquals(20, m.getTag().getDouble("af:xpStored"));
		assertEquals(1, m.getTag().getDouble("CustomModelData"));
		assertEquals(0, points());
		assertTrue(p.getAdvancements().getOrStartProgress(server.getAdvancements().getAdvancement(new ResourceLocation("ancient_forgemastery:store_experience_orbs"))).isDone());

		// At 1430 the medallion counts as full, so the orb's 10 points go to the player and the
		// store stays unchanged.
		ItemStack full = hold(1430);
		new ExperienceOrb(p.level(), p.getX(), p.getY(), p.getZ(), 10).playerTouch(p);
		assertEquals(1430, full.getTag().getDouble("af:xpStored"));
		assertEquals(10, points());
	}

	@Test
	void eachUnitOfAMergedOrbIsCollectedAtTheOrbsFullValue() {
		ItemStack m = hold(0);
		ExperienceOrb orb = new ExperienceOrb(p.level(), p.getX(), p.getY(), p.getZ(), 10);
		// Sets the orb's private f_147072_ field to 2, which the test treats as two merged units.
		ObfuscationReflectionHelper.setPrivateValue(ExperienceOrb.class, orb, 2, "f_147072_");
		p.level().addFreshEntity(orb);
		orb.playerTouch(p);
		// Touches every orb still near the player, so a unit left after the first pickup is
		// collected too: 2 units of 10, doubled, give 40.
		p.level().getEntitiesOfClass(ExperienceOrb.class, p.getBoundingBox().inflate(1)).forEach(o -> o.playerTouch(p));
		assertEquals(40, m.getTag().getDouble("af:xpStored"));
	}
}
