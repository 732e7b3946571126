/*
 * Keeps the claws item stack in step with the RC_ON player variable, which is read from the
 * entity's capability and falls back to a fresh PlayerVariables when the capability is absent.
 * When RC_ON is false but the stack's af:rc_on tag is still set, it turns the stack off with
 * sounds and a hand action, removes the bonus modifier and sets CustomModelData to 0. When both
 * flags are on and the stack is the main-hand item, it recomputes a bonus from missing health. It
 * then keeps a single BonusAttackDamage modifier on Attributes.f_22281_ matching that bonus, and
 * uses af:lastBonusDamage to skip values that have not changed.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.UUID;

import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class RCVisualProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double bonus_attack_damage = 0;
		if (!world.m_5776_()) {
			if (!(entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new AncientForgemasteryModVariables.PlayerVariables()).RC_ON)) {
				if (itemstack.m_41784_().m_128471_("af:rc_on")) {
					itemstack.m_41784_().m_128379_("af:rc_on", false);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.stunned")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.stunned")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")), SoundSource.PLAYERS, (float) 1, (float) 0.8);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")), SoundSource.PLAYERS, (float) 1,
									(float) 0.8, false);
						}
					}
					// The comparison is by reference, so the hand action goes to whichever hand
					// holds this exact stack; a stack held in neither hand gets none.
					if (((entity instanceof LivingEntity _livEnt && _livEnt.m_21205_() == itemstack) == true)) {
						if (entity instanceof LivingEntity _entity) {
							_entity.m_21011_(InteractionHand.MAIN_HAND, true);
						}
					} else if (((entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21206_() == itemstack) == true)) {
						if (entity instanceof LivingEntity _entity) {
							_entity.m_21011_(InteractionHand.OFF_HAND, true);
						}
					}
					// af:lastBonusDamage is zeroed only when a modifier was actually removed. The
					// next turn-on then sees a changed value and adds the modifier again.
					if (((LivingEntity) entity).m_21051_(Attributes.f_22281_)
							.m_22111_(UUID.fromString("35c43f73-d121-415a-a456-12bf58038630")) != null) {
						((LivingEntity) entity).m_21051_(Attributes.f_22281_)
								.m_22120_(UUID.fromString("35c43f73-d121-415a-a456-12bf58038630"));
						if (entity.getPersistentData().m_128459_("af:lastBonusDamage") != 0) {
							entity.getPersistentData().m_128347_("af:lastBonusDamage", 0);
						}
					}
					if (itemstack.m_41784_().m_128459_("CustomModelData") != 0) {
						itemstack.m_41784_().m_128347_("CustomModelData", 0);
					}
				}
			} else {
				if (itemstack.m_41784_().m_128471_("af:rc_on")) {
					if (((entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21205_() == itemstack) == true)) {
						// Bonus grows with missing health, rounded down to half points
						if (itemstack.m_41784_().m_128459_("af:lvl") <= 1) {
							bonus_attack_damage = Math.floor(Math.floor(
									(entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1f) - (entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21223_() : -1f)) * 0.5 * 2)
									/ 2;
						} else {
							bonus_attack_damage = Math.floor(Math
									.floor((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1f) - (entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21223_() : -1f))
											* (itemstack.m_41784_().m_128459_("af:lvl") * 0.25 + 0.25) * 2)
									/ 2;
						}
						// The modifier is rebuilt only when the value differs, so it is not
						// removed and re-added on every call. Removing first keeps at most one
						// modifier with this UUID, and a bonus of 0 leaves none.
						if (entity.getPersistentData().m_128459_("af:lastBonusDamage") != bonus_attack_damage) {
							((LivingEntity) entity).m_21051_(Attributes.f_22281_)
									.m_22120_(UUID.fromString("35c43f73-d121-415a-a456-12bf58038630"));
							if (bonus_attack_damage > 0) {
								if (!((LivingEntity) entity).m_21051_(Attributes.f_22281_)
										.m_22109_(new AttributeModifier(UUID.fromString("35c43f73-d121-415a-a456-12bf58038630"), "BonusAttackDamage", bonus_attack_damage,
												AttributeModifier.Operation.ADDITION))) {
									((LivingEntity) entity).m_21051_(Attributes.f_22281_)
											.m_22118_(new AttributeModifier(UUID.fromString("35c43f73-d121-415a-a456-12bf58038630"), "BonusAttackDamage", bonus_attack_damage,
													AttributeModifier.Operation.ADDITION));
								}
							}
							entity.getPersistentData().m_128347_("af:lastBonusDamage", bonus_attack_damage);
						}
					}
					// CustomModelData 1 is set whenever the stack is on, even off-hand, where no
					// bonus is computed.
					if (itemstack.m_41784_().m_128459_("CustomModelData") != 1) {
						itemstack.m_41784_().m_128347_("CustomModelData", 1);
					}
				}
			}
		}
	}
}
