package net.mcreator.ancientforgemastery;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PiglinEquippedSpawning {
	// Odds that a spawning piglin/brute gets gear
	private static final float ROLL_PER_TIER = 0.22f; // each tier’s roll chance for brutes (22%)
	/**
	 * Effective piglin odds: 0.11 gate × 0.22 roll ≈ 2.4% for one item, which splits to about 1.2%
	 * each for MAIN and HEAD.
	 */
	private static final float PRE_ROLL_PIGLIN_GLOBAL = 0.11f; // piglin global gate (50% of 22%)
	// Chance that each generated item drops when the mob dies
	private static final float DROP_CHANCE_PER_SLOT = 0.05f;

	private enum EquipType {
		MAIN, OFF, HEAD
	}

	@SubscribeEvent
	public static void onJoin(EntityJoinLevelEvent event) {
		if (!(event.getLevel() instanceof ServerLevel serverLevel))
			return;
		if (!(event.getEntity() instanceof Mob mob))
			return;
		boolean isBrute = mob instanceof PiglinBrute;
		// Brutes are excluded explicitly, so each mob takes exactly one of the two paths.
		boolean isPiglin = mob instanceof Piglin && !isBrute;
		if (!(isBrute || isPiglin))
			return;
		// Ignore mobs loaded from disk
		if (event.loadedFromDisk())
			return;
		CompoundTag data = mob.getPersistentData();
		// Ignore mobs previously checked for acquiring gear
		if (data.m_128471_(GILDED_CHECKED_TAG))
			return;
		// The flag is written before the gamerule check, so a mob that joins while the rule is off
		// is never rolled later.
		data.m_128379_(GILDED_CHECKED_TAG, true);
		// If the gamerule key is null, the rule counts as enabled.
		boolean enabled = AFCommands.DO_PIGLIN_EQUIPPED == null || serverLevel.m_46469_().m_46207_(AFCommands.DO_PIGLIN_EQUIPPED);
		if (!enabled)
			return;
		RandomSource random = serverLevel.m_213780_();
		if (isBrute) {
			// Chain of up to 3 rolls; first roll picks one uniformly among MAIN/OFF/HEAD; then,
			// each success removes that type and re-rolls for another, uniformly among the rest,
			// up to third (can earn up to three gear items).
			runTieredChainEquipBrute(mob, random);
		} else { // not a brute, just a common Piglin
			// Global gate (PRE_ROLL_PIGLIN_GLOBAL), if success → one more roll, then pick ONE of MAIN or HEAD uniformly.
			if (random.m_188501_() >= PRE_ROLL_PIGLIN_GLOBAL) {
				return;
			}
			runSingleRollEquipPiglin(mob, random);
		}
	}

	// Brutes
	private static void runTieredChainEquipBrute(Mob mob, RandomSource random) {
		// A mutable copy is needed because chosen types are removed from it. Brute odds: 22% for
		// at least one item, 0.22² ≈ 4.8% for two, 0.22³ ≈ 1.1% for all three.
		List<EquipType> remaining = new ArrayList<>(List.of(EquipType.MAIN, EquipType.OFF, EquipType.HEAD));
		// Trial 1
		if (random.m_188501_() < ROLL_PER_TIER) {
			EquipType first = pickUniform(remaining, random);
			equipType(mob, first, random);
			remaining.remove(first);
			// Trial 2
			if (random.m_188501_() < ROLL_PER_TIER && !remaining.isEmpty()) {
				EquipType second = pickUniform(remaining, random);
				equipType(mob, second, random);
				remaining.remove(second);
				// Trial 3
				if (random.m_188501_() < ROLL_PER_TIER && !remaining.isEmpty()) {
					// only one type will remain in "remaining" so grab it
					equipType(mob, remaining.get(0), random);
				}
			}
		}
	}

	// Regular piglins
	private static void runSingleRollEquipPiglin(Mob mob, RandomSource random) {
		// One roll at the per-tier chance
		if (random.m_188501_() >= ROLL_PER_TIER)
			return;
		// 50/50 between MAIN and HEAD
		equipType(mob, random.m_188499_() ? EquipType.MAIN : EquipType.HEAD, random);
	}

	private static EquipType pickUniform(List<EquipType> options, RandomSource random) {
		// Draws an index in [0, size); options must not be empty.
		return options.get(random.m_188503_(options.size()));
	}

	private static void equipType(Mob mob, EquipType type, RandomSource random) {
		switch (type) {
			case MAIN -> {
				// Gauntlets are 50/50 within MAIN
				boolean pickGauntlet = random.m_188499_();
				ItemStack weaponStack = new ItemStack(pickGauntlet ? AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get() : AncientForgemasteryModItems.RAVAGING_CLAWS.get());
				equipGeneratedGildedGear(mob, EquipmentSlot.MAINHAND, weaponStack);
			}
			case OFF -> {
				ItemStack shieldStack = new ItemStack(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get());
				equipGeneratedGildedGear(mob, EquipmentSlot.OFFHAND, shieldStack);
			}
			case HEAD -> {
				ItemStack helmetStack = new ItemStack(AncientForgemasteryModItems.HOWLING_HELMET.get());
				equipGeneratedGildedGear(mob, EquipmentSlot.HEAD, helmetStack);
			}
		}
	}

	private static void equipGeneratedGildedGear(Mob mob, EquipmentSlot slot, ItemStack stack) {
		// Marks the stack as generated by a piglin so that other code can tell these apart from
		// crafted items.
		stack.m_41784_().m_128379_(PIGLIN_GENERATED_TAG, true);
		mob.m_8061_(slot, stack);
		// Each generated slot drops with 5% chance on death.
		mob.m_21409_(slot, DROP_CHANCE_PER_SLOT);
	}

	private static final String GILDED_CHECKED_TAG = "af_gilded_checked";
	public static final String PIGLIN_GENERATED_TAG = "af:piglin_generated";
}
