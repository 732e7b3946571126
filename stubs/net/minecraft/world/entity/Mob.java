// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
	// goals sit in their selectors; the stand-in runs no AI
	public final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
	public final GoalSelector f_21345_ = goalSelector;
	protected PathNavigation navigation;
	protected MoveControl f_21342_; // moveControl; the mod sets it directly
	@Nullable private LivingEntity target;
	@Nullable private MobSpawnType spawnType;
	private final float[] handDropChances = new float[2], armorDropChances = new float[4];
	protected int xpReward;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		Arrays.fill(handDropChances, 0.085F);
		Arrays.fill(armorDropChances, 0.085F);
		f_21342_ = new MoveControl(this);
		navigation = createNavigation(level);
		if (level != null && !level.isClientSide()) registerGoals();
	}

	public static AttributeSupplier.Builder createMobAttributes() { return LivingEntity.createLivingAttributes(); }
	public static AttributeSupplier.Builder m_21552_() { return createMobAttributes(); }

	protected void registerGoals() {}
	// mod classes override the SRG name, so the Mojang one leads to it
	protected PathNavigation createNavigation(Level level) { return m_6037_(level); }
	protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
	public PathNavigation getNavigation() { return navigation; }
	public final PathNavigation m_21573_() { return getNavigation(); }

	// target, with Forge's LivingChangeTargetEvent: a cancelled event keeps the old target
	@Nullable public LivingEntity getTarget() { return target; }
	public void setTarget(@Nullable LivingEntity target) {
		LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
		if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
	}
	public final void m_6710_(@Nullable LivingEntity target) { setTarget(target); }

	// spawning
	@Nullable public final MobSpawnType getSpawnType() { return spawnType; }
	/**
	 * The game's finalizeSpawn also adds a random follow-range modifier and may make the mob
	 * left-handed; here it only records the spawn type and hands back data unchanged.
	 */
	@Nullable public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) { spawnType = type; return data; }

	// drops: each equipment slot drops with its chance, always above 1
	public void setDropChance(EquipmentSlot slot, float chance) { (slot.getType() == EquipmentSlot.Type.HAND ? handDropChances : armorDropChances)[slot.getIndex()] = chance; }
	public final void m_21409_(EquipmentSlot slot, float chance) { setDropChance(slot, chance); }
	protected float getEquipmentDropChance(EquipmentSlot slot) { return (slot.getType() == EquipmentSlot.Type.HAND ? handDropChances : armorDropChances)[slot.getIndex()]; }
	@Override
	protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) {
		super.dropCustomDeathLoot(source, looting, recentlyHit);
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = getItemBySlot(slot);
			float chance = getEquipmentDropChance(slot);
			// Unlike the game, an item with Curse of Vanishing still drops here, and a dropped
			// damageable item whose chance is 1 or less keeps its durability instead of getting
			// random wear.
			if (!stack.isEmpty() && (recentlyHit || chance > 1.0F) && Math.max(random.nextFloat() - looting * 0.01F, 0.0F) < chance) {
				spawnAtLocation(stack);
				setItemSlot(slot, ItemStack.EMPTY);
			}
		}
	}
	/**
	 * When xpReward is above zero, the game adds 1 to 3 for each held or worn item whose drop
	 * chance is 1 or less; here the reward is xpReward alone.
	 */
	@Override public int getExperienceReward() { return xpReward; }
	// where an item is worn: the item's own (Forge) choice, else its Equipable slot, else the main hand
	public static EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
		EquipmentSlot slot = stack.getItem().getEquipmentSlot(stack);
		if (slot != null) return slot;
		Equipable equipable = Equipable.get(stack);
		return equipable != null ? equipable.getEquipmentSlot() : EquipmentSlot.MAINHAND;
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		ListTag hands = new ListTag(), armor = new ListTag(), handChances = new ListTag(), armorChances = new ListTag();
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			boolean hand = slot.getType() == EquipmentSlot.Type.HAND;
			(hand ? hands : armor).add(getItemBySlot(slot).save(new CompoundTag()));
			(hand ? handChances : armorChances).add(FloatTag.valueOf(getEquipmentDropChance(slot)));
		}
		tag.put("HandItems", hands); tag.put("ArmorItems", armor); tag.put("HandDropChances", handChances); tag.put("ArmorDropChances", armorChances);
		if (spawnType != null) tag.putString("forge:spawn_type", spawnType.name());
	}
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		ListTag hands = tag.getList("HandItems", Tag.TAG_COMPOUND), armor = tag.getList("ArmorItems", Tag.TAG_COMPOUND);
		ListTag handChances = tag.getList("HandDropChances", Tag.TAG_FLOAT), armorChances = tag.getList("ArmorDropChances", Tag.TAG_FLOAT);
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			boolean hand = slot.getType() == EquipmentSlot.Type.HAND;
			ListTag items = hand ? hands : armor, chances = hand ? handChances : armorChances;
			if (slot.getIndex() < items.size()) setItemSlot(slot, ItemStack.of(items.getCompound(slot.getIndex())));
			if (slot.getIndex() < chances.size()) (hand ? handDropChances : armorDropChances)[slot.getIndex()] = chances.getFloat(slot.getIndex());
		}
		// Forge catches an unknown spawn type name and removes the key; here valueOf throws
		// IllegalArgumentException.
		if (tag.contains("forge:spawn_type", Tag.TAG_STRING)) spawnType = MobSpawnType.valueOf(tag.getString("forge:spawn_type"));
	}
}
