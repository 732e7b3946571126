// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	// equipment of entities that keep it themselves; Player answers from its Inventory instead
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	// what each slot held at the last equipment check, to post LivingEquipmentChangeEvent as the game does
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private float absorptionAmount;
	public float f_20883_, f_20884_, f_20885_, f_20886_; // yBodyRot, yBodyRotO, yHeadRot, yHeadRotO
	public int hurtTime, hurtDuration, deathTime;
	protected boolean dead;
	protected float lastHurt;
	@Nullable protected Player lastHurtByPlayer;
	protected int lastHurtByPlayerTime;
	@Nullable private LivingEntity lastHurtByMob;
	@Nullable private DamageSource lastDamageSource;
	public boolean swinging;
	@Nullable public InteractionHand swingingArm;
	public int swingTime;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	@Nullable private InteractionHand usingItemHand;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
		health = getMaxHealth();
		f_20885_ = f_20883_ = getYRot();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
	}

	@Override public final Level m_9236_() { return level(); }

	// attributes
	@Nullable public AttributeInstance getAttribute(Attribute attribute) { return attributes.getInstance(attribute); }
	@Nullable public final AttributeInstance m_21051_(Attribute attribute) { return getAttribute(attribute); }
	public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
	public int getArmorValue() { return (int) Math.floor(getAttributeValue(Attributes.ARMOR)); }

	// health
	public float getHealth() { return health; }
	public final float m_21223_() { return getHealth(); }
	public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
	public final void m_21153_(float health) { setHealth(health); }
	public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public final float m_21233_() { return getMaxHealth(); }
	/**
	 * The game first posts LivingHealEvent, which can cancel the heal or change the amount; this
	 * stub heals with no event.
	 */
	public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }
	public boolean isDeadOrDying() { return getHealth() <= 0.0F; }
	@Override public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }
	public float getAbsorptionAmount() { return absorptionAmount; }
	public void setAbsorptionAmount(float amount) { absorptionAmount = Math.max(0.0F, amount); }
	public boolean isBaby() { return false; }
	public final boolean m_6162_() { return isBaby(); }

	// effects
	public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }
	public final boolean m_7292_(MobEffectInstance instance) { return addEffect(instance); }
	public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
		// The game checks canBeAffected and posts MobEffectEvent.Applicable and
		// MobEffectEvent.Added first; here every effect is applied with no event.
		MobEffectInstance old = activeEffects.get(instance.getEffect());
		if (old == null) { activeEffects.put(instance.getEffect(), instance); onEffectAdded(instance, source); return true; }
		if (old.update(instance)) { onEffectUpdated(old, true, source); return true; }
		return false;
	}
	public boolean hasEffect(MobEffect effect) { return activeEffects.containsKey(effect); }
	public final boolean m_21023_(MobEffect effect) { return hasEffect(effect); }
	@Nullable public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }
	public boolean removeEffect(MobEffect effect) {
		// No MobEffectEvent.Remove is posted here, so nothing can cancel a removal as it can in
		// Forge.
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed == null) return false;
		onEffectRemoved(removed);
		return true;
	}
	public final boolean m_21195_(MobEffect effect) { return removeEffect(effect); }
	public boolean removeAllEffects() {
		if (level().isClientSide() || activeEffects.isEmpty()) return false;
		for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) removeEffect(instance.getEffect());
		return true;
	}
	protected void tickEffects() {
		Iterator<MobEffect> it = new ArrayList<>(activeEffects.keySet()).iterator();
		while (it.hasNext()) {
			MobEffectInstance instance = activeEffects.get(it.next());
			if (instance == null) continue; // removed by an earlier effect this tick
			// An expiring effect is dropped without the MobEffectEvent.Expired that Forge posts.
			if (!instance.tick(this, () -> onEffectUpdated(instance, true, null)) && !level().isClientSide()) {
				activeEffects.remove(instance.getEffect());
				onEffectRemoved(instance);
			}
		}
	}
	protected void onEffectAdded(MobEffectInstance instance, @Nullable Entity source) { if (!level().isClientSide()) instance.getEffect().addAttributeModifiers(this, attributes, instance.getAmplifier()); }
	protected void onEffectUpdated(MobEffectInstance instance, boolean reapply, @Nullable Entity source) {
		if (reapply && !level().isClientSide()) { instance.getEffect().removeAttributeModifiers(this, attributes, instance.getAmplifier()); instance.getEffect().addAttributeModifiers(this, attributes, instance.getAmplifier()); }
	}
	protected void onEffectRemoved(MobEffectInstance instance) { if (!level().isClientSide()) instance.getEffect().removeAttributeModifiers(this, attributes, instance.getAmplifier()); }

	// equipment
	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public final ItemStack m_6844_(EquipmentSlot slot) { return getItemBySlot(slot); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public final void m_8061_(EquipmentSlot slot, ItemStack stack) { setItemSlot(slot, stack); }
	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
	public final ItemStack m_21120_(InteractionHand hand) { return getItemInHand(hand); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
	public final void m_21008_(InteractionHand hand, ItemStack stack) { setItemInHand(hand, stack); }
	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public final ItemStack m_21205_() { return getMainHandItem(); }
	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
	public final ItemStack m_21206_() { return getOffhandItem(); }
	public void broadcastBreakEvent(EquipmentSlot slot) {} // the break animation on clients; nothing to record
	private void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.EMPTY), now = getItemBySlot(slot);
			if (!ItemStack.matches(last, now)) {
				MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, last, now));
				// the worn stacks' own modifiers (armor points) follow the change
				last.getItem().getDefaultAttributeModifiers(slot).forEach((a, m) -> { AttributeInstance i = getAttribute(a); if (i != null) i.removeModifier(m.getId()); });
				now.getItem().getDefaultAttributeModifiers(slot).forEach((a, m) -> { AttributeInstance i = getAttribute(a); if (i != null) { i.removeModifier(m.getId()); i.addTransientModifier(m); } });
				lastEquipment.put(slot, now.copy());
			}
		}
	}

	// hands: swinging and using items
	public void swing(InteractionHand hand) { swing(hand, false); }
	/**
	 * This always restarts the swing and broadcasts nothing. The game lets the held item cancel
	 * it, restarts only past half a swing, and sends the animation to other players.
	 */
	public void swing(InteractionHand hand, boolean updateSelf) { swinging = true; swingTime = 0; swingingArm = hand; }
	public final void m_21011_(InteractionHand hand, boolean updateSelf) { swing(hand, updateSelf); }
	public boolean isUsingItem() { return usingItemHand != null; }
	public InteractionHand getUsedItemHand() { return usingItemHand == null ? InteractionHand.MAIN_HAND : usingItemHand; }
	public final InteractionHand m_7655_() { return getUsedItemHand(); }
	public ItemStack getUseItem() { return useItem; }
	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem()) return;
		// The duration is taken as is; Forge posts LivingEntityUseItemEvent.Start, which can
		// cancel the use or change the ticks.
		useItem = stack; useItemRemaining = stack.getUseDuration(); usingItemHand = hand;
	}
	public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; usingItemHand = null; }
	protected void completeUsingItem() {
		InteractionHand hand = getUsedItemHand();
		ItemStack result = useItem.finishUsingItem(level(), this);
		if (result != useItem) setItemInHand(hand, result);
		stopUsingItem();
	}
	// eating or drinking a food item uses one up, unless a creative player eats it
	public ItemStack eat(Level level, ItemStack stack) {
		// The game's food effects and eating sound are left out here; only the stack shrinks.
		if (stack.isEdible() && !(this instanceof Player player && player.getAbilities().instabuild)) stack.shrink(1);
		return stack;
	}
	private void updatingUsingItem() {
		if (!isUsingItem()) return;
		// Stacks are compared by identity here, whereas the game keeps using when the hand holds
		// the same item, even as a new stack.
		if (getItemInHand(usingItemHand) != useItem) { stopUsingItem(); return; }
		// No LivingEntityUseItemEvent.Tick or Finish is posted here.
		if (--useItemRemaining <= 0 && !level().isClientSide()) completeUsingItem();
	}

	// rotation
	@Override public float getYHeadRot() { return f_20885_; }
	@Override public void setYHeadRot(float rot) { f_20885_ = rot; }
	public final void m_5616_(float rot) { setYHeadRot(rot); }
	public void setYBodyRot(float rot) { f_20883_ = rot; }
	public final void m_5618_(float rot) { setYBodyRot(rot); }
	@Override public float getVisualRotationYInDegrees() { return f_20885_; }

	// movement states
	public boolean isFallFlying() { return getSharedFlag(7); }
	public final boolean m_21255_() { return isFallFlying(); }
	public boolean onClimbable() { return false; } // the stand-in has no climbable blocks
	public final boolean m_6147_() { return onClimbable(); }

	// damage
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
		if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying()) return false;
		// Unlike the game, there is no fire-resistance or shield check here, and no knockback.
		boolean fullHit = true;
		if (invulnerableTime > 10 && !bypassesInvulnerability(source)) {
			if (amount <= lastHurt) return false;
			actuallyHurt(source, amount - lastHurt);
			lastHurt = amount;
			fullHit = false;
		} else {
			lastHurt = amount;
			invulnerableTime = 20;
			actuallyHurt(source, amount);
			hurtDuration = 10;
			hurtTime = hurtDuration;
		}
		Entity attacker = source.getEntity();
		if (attacker instanceof LivingEntity living) setLastHurtByMob(living);
		if (attacker instanceof Player player) { lastHurtByPlayerTime = 100; lastHurtByPlayer = player; }
		if (fullHit) hurtMarked = f_19864_ = true;
		lastDamageSource = source;
		if (isDeadOrDying() && !checkTotemDeathProtection(source)) die(source);
		return true;
	}
	protected void actuallyHurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source)) return;
		// No LivingHurtEvent or LivingDamageEvent is posted here, and neither the Resistance
		// effect nor protection enchantments reduce damage, unlike Forge's actuallyHurt.
		amount = getDamageAfterArmorAbsorb(source, amount);
		float absorbed = Math.min(amount, getAbsorptionAmount());
		setAbsorptionAmount(getAbsorptionAmount() - absorbed);
		amount -= absorbed;
		if (amount != 0.0F) setHealth(getHealth() - amount);
	}
	// the game's armor formula: damage * (1 - clamp(armor - damage / (2 + toughness / 4), armor / 5, 20) / 25)
	protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
		// Armor is not worn down here; the game damages worn armor when it absorbs a hit.
		if (bypassesArmor(source)) return amount;
		float armor = getArmorValue(), toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
		float effective = Math.max(armor / 5.0F, Math.min(armor - amount / (2.0F + toughness / 4.0F), 20.0F));
		return amount * (1.0F - effective / 25.0F);
	}
	// what the vanilla damage type tag bypasses_armor holds among the types the stand-in knows
	private static boolean bypassesArmor(DamageSource source) {
		return source.is(DamageTypes.GENERIC) || source.is(DamageTypes.GENERIC_KILL) || source.is(DamageTypes.OUT_OF_WORLD) || source.is(DamageTypes.OUTSIDE_BORDER) || source.is(DamageTypes.WITHER);
	}
	private boolean checkTotemDeathProtection(DamageSource source) {
		if (bypassesInvulnerability(source)) return false;
		ItemStack used = null;
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = getItemInHand(hand);
			if (stack.is(Items.TOTEM_OF_UNDYING) && !MinecraftForge.EVENT_BUS.post(new LivingUseTotemEvent(this, source, stack, hand))) {
				used = stack.copy();
				stack.shrink(1);
				break;
			}
		}
		if (used == null) return false;
		setHealth(1.0F);
		removeAllEffects();
		addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
		addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
		addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
		return true;
	}
	public void setLastHurtByMob(@Nullable LivingEntity mob) { lastHurtByMob = mob; }
	@Nullable public DamageSource getLastDamageSource() { return lastDamageSource; }
	@Override public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

	// death and drops
	public void die(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
		if (isRemoved() || dead) return;
		// The killer gets no kill credit or score here, unlike in the game.
		dead = true;
		if (!level().isClientSide()) dropAllDeathLoot(source);
		setPose(Pose.DYING);
	}
	protected void dropAllDeathLoot(DamageSource source) {
		captureDrops(new ArrayList<>());
		boolean recentlyHit = lastHurtByPlayerTime > 0;
		// Looting is fixed at 0, no loot table is rolled, and the doMobLoot rule is not read; the
		// game does all three.
		if (shouldDropLoot()) dropCustomDeathLoot(source, 0, recentlyHit);
		dropEquipment();
		dropExperience();
		Collection<ItemEntity> drops = captureDrops(null);
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, recentlyHit))) for (ItemEntity drop : drops) level().addFreshEntity(drop);
	}
	protected boolean shouldDropLoot() { return !isBaby(); }
	protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) {}
	protected void dropEquipment() {}
	protected void dropExperience() {
		// The reward is dropped as is; Forge first posts LivingExperienceDropEvent, and the game
		// also checks the doMobLoot rule.
		if (level() instanceof ServerLevel serverLevel && (isAlwaysExperienceDropper() || lastHurtByPlayerTime > 0 && shouldDropExperience())) ExperienceOrb.award(serverLevel, position(), getExperienceReward());
	}
	public int getExperienceReward() { return 0; }
	public boolean shouldDropExperience() { return !isBaby(); }
	protected boolean isAlwaysExperienceDropper() { return false; }
	protected void tickDeath() { if (++deathTime >= 20 && !level().isClientSide() && !isRemoved()) remove(RemovalReason.KILLED); }

	// ticking
	@Override
	public void tick() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
		super.tick();
		updatingUsingItem();
		if (!level().isClientSide()) detectEquipmentUpdates();
		aiStep();
		if (swinging && ++swingTime >= 6) { swinging = false; swingTime = 0; }
	}
	@Override
	public void baseTick() {
		super.baseTick();
		f_20884_ = f_20883_;
		f_20886_ = f_20885_;
		if (invulnerableTime > 0) invulnerableTime--;
		if (hurtTime > 0) hurtTime--;
		if (isDeadOrDying()) tickDeath();
		if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--; else lastHurtByPlayer = null;
		// The game also forgets the attacker 100 ticks after the hit; here only the attacker's
		// death clears it.
		if (lastHurtByMob != null && !lastHurtByMob.isAlive()) lastHurtByMob = null;
		tickEffects();
	}
	public void aiStep() {}

	// saving
	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		tag.putFloat("Health", getHealth());
		tag.putFloat("AbsorptionAmount", getAbsorptionAmount());
		tag.putShort("HurtTime", (short) hurtTime);
		tag.putShort("DeathTime", (short) deathTime);
		tag.put("Attributes", attributes.save());
		if (!activeEffects.isEmpty()) {
			ListTag effects = new ListTag();
			for (MobEffectInstance instance : activeEffects.values()) effects.add(instance.save(new CompoundTag()));
			tag.put("ActiveEffects", effects);
		}
	}
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		setAbsorptionAmount(tag.getFloat("AbsorptionAmount"));
		if (tag.contains("Attributes", Tag.TAG_LIST)) attributes.load(tag.getList("Attributes", Tag.TAG_COMPOUND));
		ListTag effects = tag.getList("ActiveEffects", Tag.TAG_COMPOUND);
		for (int i = 0; i < effects.size(); i++) {
			MobEffectInstance instance = MobEffectInstance.load(effects.getCompound(i));
			if (instance != null) activeEffects.put(instance.getEffect(), instance);
		}
		if (tag.contains("Health", 99)) setHealth(tag.getFloat("Health"));
		hurtTime = tag.getShort("HurtTime");
		deathTime = tag.getShort("DeathTime");
	}
}
