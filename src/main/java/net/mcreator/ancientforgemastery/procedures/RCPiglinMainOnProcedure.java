/*
 * Gives piglins and piglin brutes holding the ravaging claws a timed rage when an attack would
 * bring them low. The Forge attack handler passes each server-side hit to execute. execute first
 * decides whether the rage starts. While the rage is on, it keeps an attack-damage modifier in
 * step with the health the hit is expected to leave. The on flag, the activation time and the last
 * and new bonus values live in the entity's persistent data, shared between the handler and the
 * tasks it queues. Queued tasks end the rage: they clear the flag, reset the claws' model data and
 * drop the modifier.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class RCPiglinMainOnProcedure {
    /**
     * Runs for every living entity about to be attacked, before the damage is applied, and uses
     * the event's level as the world.
     */
    @SubscribeEvent
    public static void onEntityAttacked(LivingAttackEvent event) {
        // A null event or entity is skipped, so execute never sees them.
        if (event != null && event.getEntity() != null) {
            execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity(), event.getAmount());
        }
    }

    /**
     * Entry point without an event object; it shares all behaviour with the private overload,
     * which never reads the event.
     */
    public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, double amount) {
        execute(null, world, damagesource, entity, amount);
    }

    /**
     * Returns early on a missing source or entity, and on the client side, so every state change
     * happens on the server.
     */
    private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, double amount) {
        if (damagesource == null || entity == null) {
            return;
        }

        // Scratch values for the pushback force parts, the squared horizontal distance, and the
        // damage and health predicted for this hit.
        double fx = 0;
        double fy = 0;
        double distance = 0;
        double fz = 0;
        double damageReducted = 0;
        double remainingHealth = 0;

        // From here on the world is server-side, which the casts to Level below also rely on.
        if (world.m_5776_()) {
            return;
        }

        // Only piglins and piglin brutes take part; other attacked entities pass through
        // untouched.
        if (entity instanceof PiglinBrute || entity instanceof Piglin) {
            // The claws must be in the main hand; an entity without hands reads as the empty stack
            // and fails this test.
            if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()) {
                // Activation is checked only while the rage is off; a hit during the rage goes
                // straight to the bonus update below.
                if (!entity.getPersistentData().m_128471_("af_ravagingOn")) {
                    // Activation conditions
                    if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()
                            || entity.getPersistentData().m_128471_("af_vindicationUsed")) {
                        // Hits of these damage types, including the mod's own howling instinct
                        // attack, never trigger the rage.
                        if (!(damagesource.m_276093_(DamageTypes.f_286979_)
                                || damagesource.m_276093_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("ancient_forgemastery:howling_instinct_attack")))
                                || damagesource.m_276093_(DamageTypes.f_268724_) || damagesource.m_276093_(DamageTypes.f_286973_))) {
                            // Requires a cooldown of more than 800 ticks since the stored
                            // activation time. A missing key reads as 0, so a fresh piglin
                            // qualifies once the world's game time passes 800.
                            if (((Level) world).m_46467_() - entity.getPersistentData().m_128459_("af_ravagingTime") > 800) {
                                // Predicts the damage left after armor, with the reduction
                                // fraction max(min(20, armor/5), armor -
                                // 4*amount/(toughness+8))/25. For amount 10, armor 2 and toughness
                                // 0 that is max(0.4, -3)/25 = 0.016, so the result is 9.84.
                                damageReducted = amount * (1 - Math.max(Math.min(20,
                                        ((LivingEntity) entity).m_21051_(Attributes.f_22284_).m_22135_() / 5), ((LivingEntity) entity).m_21051_(Attributes.f_22284_).m_22135_()
                                        - (4 * amount / (((LivingEntity) entity).m_21051_(Attributes.f_22285_).m_22135_() + 8)))
                                        / 25);
                                // Health left after the hit, taken from the current health, since
                                // the event fires before the damage lands.
                                remainingHealth = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - damageReducted;
                                // Starts the rage when the hit leaves at most three fifths of max
                                // health and the piglin either survives or wears the howling
                                // helmet. With max health 16 the limit is 9.6, so health 16 and a
                                // 9.84 hit leaving 6.16 qualify.
                                if (remainingHealth <= (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 3 / 5
                                        && (remainingHealth > 0 || (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get())) {
                                    // The flag and time are set before the block at the end of
                                    // execute, so that block runs in this same call and gives a
                                    // bonus for the triggering hit. The held claws then get model
                                    // data 1 and the arm swings.
                                    entity.getPersistentData().m_128379_("af_ravagingOn", true);
                                    entity.getPersistentData().m_128347_("af_ravagingTime", ((Level) world).m_46467_());
                                    (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 1);
                                    if (entity instanceof LivingEntity _entity) {
                                        _entity.m_21011_(InteractionHand.MAIN_HAND, true);
                                    }

                                    // Pushback of nearby living entities, closest first
                                    {
                                        // Gathers entities in a box reaching 3 blocks each way
                                        // from the piglin's feet, nearest first.
                                        final Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                                        List<Entity> found = world
                                                .m_6443_(Entity.class, new AABB(center, center).m_82400_(3), e -> true).stream().sorted(
                                                (Comparator.comparingDouble(entcnd -> entcnd.m_20238_(center)))).toList();
                                        for (Entity entityiterator : found) {
                                            // The piglin itself lies inside the box and is
                                            // skipped, as are non-living entities.
                                            if (entityiterator instanceof LivingEntity && entityiterator != entity) {
                                                // Squared horizontal distance. Dividing the offset
                                                // by it makes the push fall off as one over the
                                                // distance: an entity 2 blocks east gets fx 2/4 =
                                                // 0.5, and one 1 block east gets 1.
                                                distance = Math.pow(Math.sqrt(Math.pow(entityiterator.m_20185_() - entity.m_20185_(), 2)
                                                        + Math.pow(entityiterator.m_20189_() - entity.m_20189_(), 2)), 2);
                                                // One straight above or below, such as a rider,
                                                // has no horizontal offset and is only lifted.
                                                if (distance == 0)
                                                    distance = 1;
                                                // The new motion replaces the current one rather
                                                // than adding to it, with a fixed upward part of
                                                // 0.2.
                                                fx = (entityiterator.m_20185_() - entity.m_20185_()) / distance;
                                                fy = 0.2;
                                                fz = (entityiterator.m_20189_() - entity.m_20189_()) / distance;
                                                {
                                                    entityiterator.m_20256_(new Vec3(fx, fy, fz));
                                                    entityiterator.f_19812_ = true;
                                                }
                                                // For players the server also flags the motion
                                                // change so it reaches their client.
                                                if (entityiterator instanceof Player && entityiterator instanceof ServerPlayer _serverPlayer) {
                                                    _serverPlayer.f_19864_ = true;
                                                }
                                            }
                                        }
                                    }

                                    // Particles
                                    if (world instanceof ServerLevel _level)
                                        _level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 3, entity.m_20189_(), 30, 0.1, 0, 0.1, 0.2);

                                    // Sounds
                                    if (world instanceof Level _level) {
                                        // The null player leaves no one out of hearing the roar,
                                        // which plays at pitch 1 from the piglin's block position.
                                        if (!_level.m_5776_())
                                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.roar")), SoundSource.HOSTILE, 1, 1);
                                        else
                                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.roar")), SoundSource.HOSTILE, 1, 1, false);
                                    }
                                    // The unsheathing sound follows the roar at the lower pitch
                                    // 0.8.
                                    if (world instanceof Level _level) {
                                        if (!_level.m_5776_())
                                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")),
                                                    SoundSource.HOSTILE, 1, 0.8f);
                                        else
                                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")),
                                                    SoundSource.HOSTILE, 1, 0.8f, false);
                                    }

                                    // Duration
                                    AncientForgemasteryMod.queueServerWork(400, () -> {
                                        // The queued end of the rage, with delay 400, acts only on
                                        // a living piglin whose flag is still on; a dead one keeps
                                        // its state as it is.
                                        if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0) {
                                            if (entity.getPersistentData().m_128471_("af_ravagingOn")) {
                                                entity.getPersistentData().m_128379_("af_ravagingOn", false);
                                                // The model data is reset only if the claws are
                                                // still in the main hand, so any other item held
                                                // there is left alone.
                                                if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                                                        .m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()) {
                                                    (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 0);
                                                    if (entity instanceof LivingEntity _entity) {
                                                        _entity.m_21011_(InteractionHand.MAIN_HAND, true);
                                                    }

                                                    // Sounds
                                                    if (world instanceof Level _level) {
                                                        if (!_level.m_5776_())
                                                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.stunned")),
                                                                    SoundSource.HOSTILE, 1, 1);
                                                        else
                                                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.stunned")),
                                                                    SoundSource.HOSTILE, 1, 1, false);
                                                    }
                                                    if (world instanceof Level _level) {
                                                        if (!_level.m_5776_())
                                                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")),
                                                                    SoundSource.HOSTILE, 1, 0.8f);
                                                        else
                                                            _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                                                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")),
                                                                    SoundSource.HOSTILE, 1, 0.8f, false);
                                                    }
                                                }

                                                // The extra damage is removed
                                                final UUID uuid = UUID.fromString("35c43f73-d121-415a-a456-12bf58038630");
                                                // Uses the same UUID as the bonus modifier added
                                                // below, so this removes exactly that modifier.
                                                if (!entity.m_9236_().m_5776_() && entity instanceof LivingEntity) {
                                                    final AttributeInstance attribute = ((LivingEntity) entity).m_21051_(Attributes.f_22281_);
                                                    if (attribute != null && attribute.m_22111_(uuid) != null)
                                                        attribute.m_22120_(uuid);
                                                }
                                                // Zeroing both values makes the first bonus of the
                                                // next rage differ from the stored one, so the
                                                // modifier is rebuilt then.
                                                entity.getPersistentData().m_128347_("af_lastBonusDamage", 0);
                                                entity.getPersistentData().m_128347_("af_newBonusDamage", 0);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                // Runs on every qualifying hit while the rage is on, including the hit that just
                // started it.
                if (entity.getPersistentData().m_128471_("af_ravagingOn")) {
                    // Within 400 ticks of activation the bonus is refreshed; a later hit while the
                    // flag is still set ends the rage instead.
                    if (((Level) world).m_46467_() - entity.getPersistentData().m_128459_("af_ravagingTime") <= 400) {
                        // The bonus is half of the whole health missing after the hit:
                        // floor(floor(max - remaining) * 0.5 * 2) / 2. For max 16, health 10 and a
                        // predicted loss of 3.5, remaining is 6.5 and missing is 9.5, floored to
                        // 9, so the bonus is 4.5.
                        entity.getPersistentData().m_128347_("af_newBonusDamage", Math.floor(Math.floor((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)
                                - ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - amount * (1 - Math.max(Math.min(20,
                                        ((LivingEntity) entity).m_21051_(Attributes.f_22284_).m_22135_() / 5), ((LivingEntity) entity).m_21051_(Attributes.f_22284_).m_22135_()
                                        - (4 * amount / (((LivingEntity) entity).m_21051_(Attributes.f_22285_).m_22135_() + 8))) / 25))) * 0.5 * 2)
                                / 2);
                        // The modifier is touched only when the bonus changes, so a repeated equal
                        // value does nothing.
                        if (entity.getPersistentData().m_128459_("af_lastBonusDamage") != entity.getPersistentData().m_128459_("af_newBonusDamage")) {
                            {
                                // The old modifier is removed first, so a bonus of zero or below
                                // leaves none behind.
                                final UUID uuid = UUID.fromString("35c43f73-d121-415a-a456-12bf58038630");
                                if (!entity.m_9236_().m_5776_() && entity instanceof LivingEntity) {
                                    final AttributeInstance attribute = ((LivingEntity) entity).m_21051_(Attributes.f_22281_);
                                    if (attribute != null && attribute.m_22111_(uuid) != null)
                                        attribute.m_22120_(uuid);
                                }
                            }

                            // Now if the bonus is above zero
                            if (entity.getPersistentData().m_128459_("af_newBonusDamage") > 0) {
                                {
                                    // Removing before adding keeps a single modifier under this
                                    // UUID, since adding one whose UUID is already present fails.
                                    final UUID uuid = UUID.fromString("35c43f73-d121-415a-a456-12bf58038630");
                                    if (!entity.m_9236_().m_5776_() && entity instanceof LivingEntity) {
                                        final AttributeInstance attribute = ((LivingEntity) entity).m_21051_(Attributes.f_22281_);
                                        if (attribute != null) {
                                            // Read back from persistent data, this is the value
                                            // just stored above.
                                            final double amt = ((LivingEntity) entity).getPersistentData().m_128459_("af_newBonusDamage");
                                            if (attribute.m_22111_(uuid) != null)
                                                attribute.m_22120_(uuid);
                                            // A zero bonus adds no modifier.
                                            if (amt != 0) {
                                                // Adds the bonus to attack damage as a flat amount.
                                                final var modifier = new AttributeModifier(uuid, "BonusAttackDamage", amt, AttributeModifier.Operation.ADDITION);
                                                attribute.m_22125_(modifier);
                                            }
                                        }
                                    }
                                }
                            }

                            // And now the variable is updated
                            entity.getPersistentData().m_128347_("af_lastBonusDamage", entity.getPersistentData().m_128459_("af_newBonusDamage"));
                        }
                    } else {
                        // A hit arriving more than 400 ticks after activation queues the same
                        // cleanup as the timed end, with a delay of 30.
                        AncientForgemasteryMod.queueServerWork(30, () -> {
                            if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0) {
                                if (entity.getPersistentData().m_128471_("af_ravagingOn")) {
                                    entity.getPersistentData().m_128379_("af_ravagingOn", false);
                                    if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                                            .m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()) {
                                        (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 0);
                                        if (entity instanceof LivingEntity _entity) {
                                            _entity.m_21011_(InteractionHand.MAIN_HAND, true);
                                        }

                                        // Sounds
                                        if (world instanceof Level _level) {
                                            if (!_level.m_5776_())
                                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.stunned")),
                                                        SoundSource.HOSTILE, 1, 1);
                                            else
                                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.stunned")),
                                                        SoundSource.HOSTILE, 1, 1, false);
                                        }
                                        if (world instanceof Level _level) {
                                            if (!_level.m_5776_())
                                                _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")),
                                                        SoundSource.HOSTILE, 1, 0.8f);
                                            else
                                                _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")),
                                                        SoundSource.HOSTILE, 1, 0.8f, false);
                                        }
                                    }

                                    // The extra damage is removed
                                    final UUID uuid = UUID.fromString("35c43f73-d121-415a-a456-12bf58038630");
                                    if (!entity.m_9236_().m_5776_() && entity instanceof LivingEntity) {
                                        final AttributeInstance attribute = ((LivingEntity) entity).m_21051_(Attributes.f_22281_);
                                        if (attribute != null && attribute.m_22111_(uuid) != null)
                                            attribute.m_22120_(uuid);
                                    }
                                    // Clearing both stored bonuses lets the next rage add its
                                    // modifier again.
                                    entity.getPersistentData().m_128347_("af_lastBonusDamage", 0);
                                    entity.getPersistentData().m_128347_("af_newBonusDamage", 0);

                                    // The activation time is moved 400 ticks back
                                    entity.getPersistentData().m_128347_("af_ravagingTime", ((Level) world).m_46467_() - 400);
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
