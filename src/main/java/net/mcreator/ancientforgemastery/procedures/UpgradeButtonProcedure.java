/*
 * Upgrades the stack in slot 4 of the player's open menu, but only when world.m_5776_() is false.
 * It first tests that stack against a fixed list of artifact items, each with its own af:lvl cap.
 * On a match it calls m_36022_ on the player's m_150109_ with that item's material, then does the
 * same with Items.f_42419_. It then raises af:lvl by one and plays a sound, particles and an
 * advancement update. Each read walks the f_36096_ Supplier/Map chain back to the Slot at key 4
 * again, so every step acts on whatever stack is in that slot at that moment.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds one static entry point with no fields, so calls share no state beyond the world, entity
 * and item tag they touch.
 */
public class UpgradeButtonProcedure {
	/**
	 * The x, y and z values are used only for the sound position and the particle origin; every
	 * item decision comes from the entity's menu. A null entity returns at once, before any read.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Set by whichever artifact branch matches; afterwards it alone gates the shared cost, the
		// level increment and all feedback.
		boolean Upgrade = false;
		// Together with first_light and third_light, this holds af:xpStored thresholds, which are
		// assigned and compared only in the Collector Medallion branch.
		double second_light = 0;
		double third_light = 0;
		// Assigned in each threshold tier, but not read later in this method.
		double storage_limit = 0;
		double first_light = 0;
		// All checks read the item placed in slot 4 of the open upgrade menu
		if (!world.m_5776_()) {
			// Reset before the chain so that only a branch matched in this call can enable the
			// shared upgrade steps.
			Upgrade = false;
			// Starts an else-if chain tried in order, where only the first matching item runs. A
			// non-Player entity, or a menu that is not a Supplier of a Map, yields
			// ItemStack.f_41583_ in place of the slot stack, so no artifact test matches. Caps are
			// af:lvl < 3 for the medallion, elixir, claws, gauntlet and boots; < 4 for the
			// lantern, helmet and tome; and < 5 for the shield and ward.
			if ((entity instanceof Player _plrCldCheck4 && _plrCldCheck4.f_36096_ instanceof Supplier _splrCldCheck4 && _splrCldCheck4.get() instanceof Map _sltCldCheck4
					? ((Slot) _sltCldCheck4.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()
					&& (entity instanceof Player _plrCldCheck10 && _plrCldCheck10.f_36096_ instanceof Supplier _splrCldCheck10 && _splrCldCheck10.get() instanceof Map _sltCldCheck10
							? ((Slot) _sltCldCheck10.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// This marks the medallion for the shared upgrade steps that follow the chain.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// Calls m_36022_ with a predicate matching Items.f_42612_, a count of 1
						// and the f_36095_ m_39730_ value. Each artifact branch below repeats this
						// pattern with its own item.
						_player.m_150109_().m_36022_(p -> new ItemStack(Items.f_42612_).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
				// Thresholds for the next level's medallion appearance
				if ((entity instanceof Player _plrLoadCheck1 && _plrLoadCheck1.f_36096_ instanceof Supplier _splrLoadCheck1 && _splrLoadCheck1.get() instanceof Map _sltLoadCheck1
						? ((Slot) _sltLoadCheck1.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") + 1 <= 1) {
					// The next level is af:lvl + 1, so this tier applies when af:lvl is 0 or
					// below; for example, af:lvl 0 gives 0 + 1 = 1, which is at most 1.
					first_light = 160;
					second_light = 550;
					third_light = 1395;
					storage_limit = 1430;
				} else if ((entity instanceof Player _plrLoadCheck2 && _plrLoadCheck2.f_36096_ instanceof Supplier _splrLoadCheck2 && _splrLoadCheck2.get() instanceof Map _sltLoadCheck2
						? ((Slot) _sltLoadCheck2.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") + 1 == 2) {
					// Taken when af:lvl is exactly 1, since 1 + 1 == 2.
					first_light = 315;
					second_light = 1395;
					third_light = 4020;
					storage_limit = 4070;
				} else {
					// With the cap of af:lvl < 3, this tier is reached for af:lvl 2 (2 + 1 = 3).
					// It also covers any fractional value, such as 1.5, that fails both earlier
					// tests.
					first_light = 550;
					second_light = 2920;
					third_light = 8670;
					storage_limit = 8690;
				}
				// Maps af:xpStored to CustomModelData 0–4 using the thresholds for the next level.
				// These are chosen before af:lvl is incremented further down, so a medallion at
				// af:lvl 1 with 2000 stored uses 315/1395/4020 and gets 3, because 1395 ≤ 2000 <
				// 4020. Exactly 0 gives 0, and a negative value matches no branch and leaves
				// CustomModelData as it was.
				if ((entity instanceof Player _plrLoadCheck3 && _plrLoadCheck3.f_36096_ instanceof Supplier _splrLoadCheck3 && _splrLoadCheck3.get() instanceof Map _sltLoadCheck3
						? ((Slot) _sltLoadCheck3.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:xpStored") == 0) {
					(entity instanceof Player _plrLoadCheck4 && _plrLoadCheck4.f_36096_ instanceof Supplier _splrLoadCheck4 && _splrLoadCheck4.get() instanceof Map _sltLoadCheck4
							? ((Slot) _sltLoadCheck4.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 0);
				} else if ((entity instanceof Player _plrLoadCheck5 && _plrLoadCheck5.f_36096_ instanceof Supplier _splrLoadCheck5 && _splrLoadCheck5.get() instanceof Map _sltLoadCheck5
						? ((Slot) _sltLoadCheck5.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:xpStored") > 0
						&& (entity instanceof Player _plrLoadCheck6 && _plrLoadCheck6.f_36096_ instanceof Supplier _splrLoadCheck6 && _splrLoadCheck6.get() instanceof Map _sltLoadCheck6
								? ((Slot) _sltLoadCheck6.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:xpStored") < first_light) {
					(entity instanceof Player _plrLoadCheck7 && _plrLoadCheck7.f_36096_ instanceof Supplier _splrLoadCheck7 && _splrLoadCheck7.get() instanceof Map _sltLoadCheck7
							? ((Slot) _sltLoadCheck7.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 1);
				} else if ((entity instanceof Player _plrLoadCheck8 && _plrLoadCheck8.f_36096_ instanceof Supplier _splrLoadCheck8 && _splrLoadCheck8.get() instanceof Map _sltLoadCheck8
						? ((Slot) _sltLoadCheck8.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:xpStored") >= first_light
						&& (entity instanceof Player _plrLoadCheck9 && _plrLoadCheck9.f_36096_ instanceof Supplier _splrLoadCheck9 && _splrLoadCheck9.get() instanceof Map _sltLoadCheck9
								? ((Slot) _sltLoadCheck9.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:xpStored") < second_light) {
					(entity instanceof Player _plrLoadCheck10 && _plrLoadCheck10.f_36096_ instanceof Supplier _splrLoadCheck10 && _splrLoadCheck10.get() instanceof Map _sltLoadCheck10
							? ((Slot) _sltLoadCheck10.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 2);
				} else if ((entity instanceof Player _plrLoadCheck11 && _plrLoadCheck11.f_36096_ instanceof Supplier _splrLoadCheck11 && _splrLoadCheck11.get() instanceof Map _sltLoadCheck11
						? ((Slot) _sltLoadCheck11.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:xpStored") >= second_light
						&& (entity instanceof Player _plrLoadCheck12 && _plrLoadCheck12.f_36096_ instanceof Supplier _splrLoadCheck12 && _splrLoadCheck12.get() instanceof Map _sltLoadCheck12
								? ((Slot) _sltLoadCheck12.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:xpStored") < third_light) {
					(entity instanceof Player _plrLoadCheck13 && _plrLoadCheck13.f_36096_ instanceof Supplier _splrLoadCheck13 && _splrLoadCheck13.get() instanceof Map _sltLoadCheck13
							? ((Slot) _sltLoadCheck13.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 3);
				} else if ((entity instanceof Player _plrLoadCheck14 && _plrLoadCheck14.f_36096_ instanceof Supplier _splrLoadCheck14 && _splrLoadCheck14.get() instanceof Map _sltLoadCheck14
						? ((Slot) _sltLoadCheck14.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:xpStored") >= third_light) {
					(entity instanceof Player _plrLoadCheck15 && _plrLoadCheck15.f_36096_ instanceof Supplier _splrLoadCheck15 && _splrLoadCheck15.get() instanceof Map _sltLoadCheck15
							? ((Slot) _sltLoadCheck15.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 4);
				}
			} else if ((entity instanceof Player _plrCldCheck36 && _plrCldCheck36.f_36096_ instanceof Supplier _splrCldCheck36 && _splrCldCheck36.get() instanceof Map _sltCldCheck36
					? ((Slot) _sltCldCheck36.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get()
					&& (entity instanceof Player _plrCldCheck42 && _plrCldCheck42.f_36096_ instanceof Supplier _splrCldCheck42 && _splrCldCheck42.get() instanceof Map _sltCldCheck42
							? ((Slot) _sltCldCheck42.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// The Elixir of Vitality shares the medallion's cap of af:lvl < 3 but has no
				// CustomModelData step.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// The elixir's material is Items.f_42729_, with a count of 1.
						_player.m_150109_().m_36022_(p -> new ItemStack(Items.f_42729_).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
			} else if ((entity instanceof Player _plrCldCheck58 && _plrCldCheck58.f_36096_ instanceof Supplier _splrCldCheck58 && _splrCldCheck58.get() instanceof Map _sltCldCheck58
					? ((Slot) _sltCldCheck58.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()
					&& (entity instanceof Player _plrCldCheck64 && _plrCldCheck64.f_36096_ instanceof Supplier _splrCldCheck64 && _splrCldCheck64.get() instanceof Map _sltCldCheck64
							? ((Slot) _sltCldCheck64.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// Ravaging Claws and Shield of Vindication both use RAVAGER_HORN as their material
				// but have different caps.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// Passes RAVAGER_HORN with a count of 1, the same call the shield branch
						// makes.
						_player.m_150109_().m_36022_(p -> new ItemStack(AncientForgemasteryModItems.RAVAGER_HORN.get()).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
			} else if ((entity instanceof Player _plrCldCheck80 && _plrCldCheck80.f_36096_ instanceof Supplier _splrCldCheck80 && _splrCldCheck80.get() instanceof Map _sltCldCheck80
					? ((Slot) _sltCldCheck80.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()
					&& (entity instanceof Player _plrCldCheck86 && _plrCldCheck86.f_36096_ instanceof Supplier _splrCldCheck86 && _splrCldCheck86.get() instanceof Map _sltCldCheck86
							? ((Slot) _sltCldCheck86.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 5) {
				// The shield allows af:lvl 0 through 4 before this branch stops matching, the
				// highest cap in the chain together with the Echoing Ward.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// Same RAVAGER_HORN call as the claws branch; the two differ only in the
						// af:lvl cap above.
						_player.m_150109_().m_36022_(p -> new ItemStack(AncientForgemasteryModItems.RAVAGER_HORN.get()).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
			} else if ((entity instanceof Player _plrCldCheck102 && _plrCldCheck102.f_36096_ instanceof Supplier _splrCldCheck102 && _splrCldCheck102.get() instanceof Map _sltCldCheck102
					? ((Slot) _sltCldCheck102.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.WARPING_LANTERN.get()
					&& (entity instanceof Player _plrCldCheck108 && _plrCldCheck108.f_36096_ instanceof Supplier _splrCldCheck108 && _splrCldCheck108.get() instanceof Map _sltCldCheck108
							? ((Slot) _sltCldCheck108.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 4) {
				// The Warping Lantern is capped at af:lvl < 4.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// The lantern's material is Items.f_42584_, with a count of 1.
						_player.m_150109_().m_36022_(p -> new ItemStack(Items.f_42584_).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
			} else if ((entity instanceof Player _plrCldCheck124 && _plrCldCheck124.f_36096_ instanceof Supplier _splrCldCheck124 && _splrCldCheck124.get() instanceof Map _sltCldCheck124
					? ((Slot) _sltCldCheck124.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get()
					&& (entity instanceof Player _plrCldCheck130 && _plrCldCheck130.f_36096_ instanceof Supplier _splrCldCheck130 && _splrCldCheck130.get() instanceof Map _sltCldCheck130
							? ((Slot) _sltCldCheck130.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 4) {
				// The Howling Helmet is capped at af:lvl < 4.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// The helmet's material is WOLF_FUR, with a count of 1.
						_player.m_150109_().m_36022_(p -> new ItemStack(AncientForgemasteryModItems.WOLF_FUR.get()).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
			} else if ((entity instanceof Player _plrCldCheck146 && _plrCldCheck146.f_36096_ instanceof Supplier _splrCldCheck146 && _splrCldCheck146.get() instanceof Map _sltCldCheck146
					? ((Slot) _sltCldCheck146.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get()
					&& (entity instanceof Player _plrCldCheck152 && _plrCldCheck152.f_36096_ instanceof Supplier _splrCldCheck152 && _splrCldCheck152.get() instanceof Map _sltCldCheck152
							? ((Slot) _sltCldCheck152.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 5) {
				// The Echoing Ward is capped at af:lvl < 5.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// The ward's material is PRIMORDIAL_SOULSTONE, with a count of 1.
						_player.m_150109_().m_36022_(p -> new ItemStack(AncientForgemasteryModItems.PRIMORDIAL_SOULSTONE.get()).m_41720_() == p.m_41720_(), 1,
								_player.f_36095_.m_39730_());
					}
				}
			} else if ((entity instanceof Player _plrCldCheck168 && _plrCldCheck168.f_36096_ instanceof Supplier _splrCldCheck168 && _splrCldCheck168.get() instanceof Map _sltCldCheck168
					? ((Slot) _sltCldCheck168.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Items.f_42747_) {
				// The branch for Items.f_42747_ has no af:lvl test, so it matches at any level and
				// its af:lvl keeps rising by one on every call.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// This branch's material is SOULSTONE, with a count of 1.
						_player.m_150109_().m_36022_(p -> new ItemStack(AncientForgemasteryModItems.SOULSTONE.get()).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
			} else if ((entity instanceof Player _plrCldCheck202 && _plrCldCheck202.f_36096_ instanceof Supplier _splrCldCheck202 && _splrCldCheck202.get() instanceof Map _sltCldCheck202
					? ((Slot) _sltCldCheck202.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get()
					&& (entity instanceof Player _plrCldCheck208 && _plrCldCheck208.f_36096_ instanceof Supplier _splrCldCheck208 && _splrCldCheck208.get() instanceof Map _sltCldCheck208
							? ((Slot) _sltCldCheck208.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// The Ironbound Gauntlet is capped at af:lvl < 3.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// The gauntlet's material is IRON_ROOTS, with a count of 1.
						_player.m_150109_().m_36022_(p -> new ItemStack(AncientForgemasteryModItems.IRON_ROOTS.get()).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
			} else if ((entity instanceof Player _plrCldCheck224 && _plrCldCheck224.f_36096_ instanceof Supplier _splrCldCheck224 && _splrCldCheck224.get() instanceof Map _sltCldCheck224
					? ((Slot) _sltCldCheck224.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME.get()
					&& (entity instanceof Player _plrCldCheck230 && _plrCldCheck230.f_36096_ instanceof Supplier _splrCldCheck230 && _splrCldCheck230.get() instanceof Map _sltCldCheck230
							? ((Slot) _sltCldCheck230.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 4) {
				// The Enchanting Tome is capped at af:lvl < 4.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// The tome's material is Items.f_151049_, with a count of 1.
						_player.m_150109_().m_36022_(p -> new ItemStack(Items.f_151049_).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
			} else if ((entity instanceof Player _plrCldCheck246 && _plrCldCheck246.f_36096_ instanceof Supplier _splrCldCheck246 && _splrCldCheck246.get() instanceof Map _sltCldCheck246
					? ((Slot) _sltCldCheck246.get(4)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get()
					&& (entity instanceof Player _plrCldCheck252 && _plrCldCheck252.f_36096_ instanceof Supplier _splrCldCheck252 && _splrCldCheck252.get() instanceof Map _sltCldCheck252
							? ((Slot) _sltCldCheck252.get(4)).m_7993_()
							: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// The Spectral Boots are the last branch and are capped at af:lvl < 3.
				Upgrade = true;
				{
					Entity _ent = entity;
					if (_ent instanceof Player _player) {
						// The boots' material is Items.f_42714_, with a count of 1.
						_player.m_150109_().m_36022_(p -> new ItemStack(Items.f_42714_).m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				}
			}
			// When no branch matched, for example with an empty slot or an item at its cap,
			// nothing below runs, so no cost is applied and af:lvl is unchanged.
			if (Upgrade) {
				{
					Entity _ent = entity;
					// The shared Items.f_42419_ count is read from af:lvl before the increment
					// below, so af:lvl 0 gives 2 and af:lvl 3 gives 5. Swapping the two steps
					// would raise every cost by one.
					if (_ent instanceof Player _player) {
						// Costs current level + 2 of the common material
						_player.m_150109_().m_36022_(p -> new ItemStack(Items.f_42419_).m_41720_() == p.m_41720_(),
								(int) ((entity instanceof Player _plrLoadCheck16 && _plrLoadCheck16.f_36096_ instanceof Supplier _splrLoadCheck16 && _splrLoadCheck16.get() instanceof Map _sltLoadCheck16
										? ((Slot) _sltLoadCheck16.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") + 2),
								_player.f_36095_.m_39730_());
					}
				}
				(entity instanceof Player _plrLoadCheck17 && _plrLoadCheck17.f_36096_ instanceof Supplier _splrLoadCheck17 && _splrLoadCheck17.get() instanceof Map _sltLoadCheck17
						? ((Slot) _sltLoadCheck17.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128347_("af:lvl",
								(entity instanceof Player _plrLoadCheck18 && _plrLoadCheck18.f_36096_ instanceof Supplier _splrLoadCheck18 && _splrLoadCheck18.get() instanceof Map _sltLoadCheck18
										? ((Slot) _sltLoadCheck18.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") + 1);
				// Plays ancient_forgemastery:forging_upgrade, looked up by ResourceLocation in
				// Forge's sound registry, with SoundSource.NEUTRAL and the values 0.5 and 1.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// This call uses a null first argument and the block position built from
						// x, y and z.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:forging_upgrade")),
								SoundSource.NEUTRAL, 0.5f, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:forging_upgrade")),
								SoundSource.NEUTRAL, 0.5f, 1, false);
					}
				}
				// Spawns EMBER_SPARK only when the world is a ServerLevel, centred at x + 0.5, y +
				// 0.8, z + 0.5 relative to the given coordinates.
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) AncientForgemasteryModParticleTypes.EMBER_SPARK.get(), x + 0.5, y + 0.8, z + 0.5, 20, 0.1, 0.2, 0.1, 0);
				// The empty then-branch means nothing happens when m_8193_ already reports true
				// for ancient_forgemastery:upgrade_artifact on this ServerPlayer.
				if (((entity instanceof ServerPlayer _plr5 && _plr5.m_9236_() instanceof ServerLevel
						&& _plr5.m_8960_().m_135996_(_plr5.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:upgrade_artifact"))).m_8193_()))) {
				} else {
					// Fetches the advancement again and rechecks m_8193_ on its own progress
					// before acting.
					if (entity instanceof ServerPlayer _player) {
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:upgrade_artifact"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							// Passes each criterion name from m_8219_ to m_135988_ together with
							// the advancement, once per criterion.
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
				}
			}
		}
	}
}
