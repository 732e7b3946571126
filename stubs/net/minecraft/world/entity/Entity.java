// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid;
	protected final RandomSource random = RandomSource.create();
	private double x, y, z;
	public double xOld, yOld, zOld;
	private float yRot, xRot;
	public float yRotO, xRotO;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private boolean onGround;
	private Pose pose = Pose.STANDING;
	private boolean invulnerable, noGravity;
	private byte sharedFlags; // bit 1 shift key, 7 fall flying, as the game numbers them
	public float f_19789_; // fallDistance
	public int f_19797_; // tickCount
	public int invulnerableTime; // counted down by LivingEntity
	public boolean f_19812_, hasImpulse; // both names are written by the mod; nothing reads them back
	public boolean f_19864_, hurtMarked;
	@Nullable private Component customName;
	private final Set<String> tags = new HashSet<>();
	@Nullable private CompoundTag persistentData;
	@Nullable private RemovalReason removalReason;
	// Forge capabilities, gathered from AttachCapabilitiesEvent on first use
	@Nullable private Map<ResourceLocation, ICapabilityProvider> capabilities;
	private boolean capabilitiesValid = true;
	// Forge captureDrops: while non-null, spawnAtLocation collects here instead of adding to the level
	@Nullable private java.util.Collection<ItemEntity> captureDrops;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.uuid = UUID.nameUUIDFromBytes(("entity-" + id + "-" + random.nextLong()).getBytes());
	}

	// identity and type
	public EntityType<?> getType() { return type; }
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public UUID getUUID() { return uuid; }
	public final UUID m_20148_() { return getUUID(); }
	public String getStringUUID() { return uuid.toString(); }
	public final String m_20149_() { return getStringUUID(); }
	public void setUUID(UUID uuid) { this.uuid = uuid; }
	public RandomSource getRandom() { return random; }
	public final RandomSource m_217043_() { return getRandom(); }

	// level and server
	public Level level() { return level; }
	// The SRG name answers a LevelAccessor on a plain Entity, so that the mod's "entity.m_9236_() instanceof Level"
	// tests compile under Java 17; LivingEntity narrows it back to Level for the mod's other calls.
	public LevelAccessor m_9236_() { return level(); }
	public void setLevel(Level level) { this.level = level; }
	@Nullable public MinecraftServer getServer() { return level.getServer(); }
	@Nullable public final MinecraftServer m_20194_() { return getServer(); }
	public DamageSources damageSources() { return level.damageSources(); }

	// position
	public double getX() { return x; }
	public final double m_20185_() { return getX(); }
	public double getY() { return y; }
	public final double m_20186_() { return getY(); }
	public double getZ() { return z; }
	public final double m_20189_() { return getZ(); }
	public double getEyeY() { return y + getEyeHeight(); }
	public final double m_20188_() { return getEyeY(); }
	public Vec3 position() { return new Vec3(x, y, z); }
	public final Vec3 m_20182_() { return position(); }
	public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
	public final BlockPos m_20183_() { return blockPosition(); }
	public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void setPos(Vec3 pos) { setPos(pos.x(), pos.y(), pos.z()); }
	public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setOldPosAndRot(); setYRot(yRot); setXRot(xRot); yRotO = yRot; xRotO = xRot; }
	public final void m_7678_(double x, double y, double z, float yRot, float xRot) { moveTo(x, y, z, yRot, xRot); }
	public void moveTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }
	/**
	 * The game moves the entity only on a server level and carries its passengers along; this stub
	 * moves it on either side.
	 */
	public void teleportTo(double x, double y, double z) { moveTo(x, y, z); }
	public final void m_6021_(double x, double y, double z) { teleportTo(x, y, z); }
	public void setOldPosAndRot() { xOld = x; yOld = y; zOld = z; yRotO = yRot; xRotO = xRot; }
	public double distanceTo(Entity e) { return Math.sqrt(distanceToSqr(e)); }
	public final float m_20270_(Entity e) { return (float) distanceTo(e); }
	public double distanceToSqr(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }
	public double distanceToSqr(Entity e) { return distanceToSqr(e.getX(), e.getY(), e.getZ()); }
	public final double m_20280_(Entity e) { return distanceToSqr(e); }
	public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x(), v.y(), v.z()); }
	public final double m_20238_(Vec3 v) { return distanceToSqr(v); }

	// rotation
	public float getYRot() { return yRot; }
	public final float m_146908_() { return getYRot(); }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public final void m_146922_(float yRot) { setYRot(yRot); }
	public float getXRot() { return xRot; }
	public final float m_146909_() { return getXRot(); }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public final void m_146926_(float xRot) { setXRot(xRot); }
	public float getYHeadRot() { return 0.0F; }
	public void setYHeadRot(float rot) {}
	public float getVisualRotationYInDegrees() { return getYRot(); }
	public final float m_213816_() { return getVisualRotationYInDegrees(); }
	public Vec2 getRotationVector() { return new Vec2(getXRot(), getYRot()); }
	public final Vec2 m_20155_() { return getRotationVector(); }
	public Vec3 getLookAngle() { return calculateViewVector(getXRot(), getYRot()); }
	public final Vec3 m_20154_() { return getLookAngle(); }
	protected final Vec3 calculateViewVector(float xRot, float yRot) {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	// motion: stored; move() applies it plainly, without collisions
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public final Vec3 m_20184_() { return getDeltaMovement(); }
	public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
	public final void m_20256_(Vec3 v) { setDeltaMovement(v); }
	public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
	public final void m_20334_(double x, double y, double z) { setDeltaMovement(x, y, z); }
	public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); hasImpulse = f_19812_ = true; }
	public void move(MoverType type, Vec3 v) { setPos(x + v.x(), y + v.y(), z + v.z()); }
	public boolean onGround() { return onGround; }
	public final boolean m_20096_() { return onGround(); }
	public void setOnGround(boolean onGround) { this.onGround = onGround; }
	public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
	public final void m_20242_(boolean noGravity) { setNoGravity(noGravity); }
	// hooks that mod classes override by SRG name; the stand-in has no falls and sends no spawn packets
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; } // causeFallDamage
	public Packet<ClientGamePacketListener> m_5654_() { return null; } // getAddEntityPacket

	// pose and size
	public Pose getPose() { return pose; }
	public void setPose(Pose pose) { this.pose = pose; }
	public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }
	public final EntityDimensions m_6972_(Pose pose) { return getDimensions(pose); }
	public float getBbWidth() { return getDimensions(getPose()).width; }
	public final float m_20205_() { return getBbWidth(); }
	public float getBbHeight() { return getDimensions(getPose()).height; }
	public final float m_20206_() { return getBbHeight(); }
	protected float getEyeHeight(Pose pose, EntityDimensions dims) { return dims.height * 0.85F; }
	public float getEyeHeight() { return getEyeHeight(getPose(), getDimensions(getPose())); }
	public AABB getBoundingBox() { float w = getBbWidth() / 2.0F; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
	public final AABB m_20191_() { return getBoundingBox(); }

	// state flags
	protected boolean getSharedFlag(int flag) { return (sharedFlags & 1 << flag) != 0; }
	protected void setSharedFlag(int flag, boolean set) { sharedFlags = (byte) (set ? sharedFlags | 1 << flag : sharedFlags & ~(1 << flag)); }
	public boolean isShiftKeyDown() { return getSharedFlag(1); }
	public final boolean m_6144_() { return isShiftKeyDown(); }
	public void setShiftKeyDown(boolean down) { setSharedFlag(1, down); }
	public boolean isSpectator() { return false; }
	public final boolean m_5833_() { return isSpectator(); }
	public boolean isInvulnerableTo(DamageSource source) { return isRemoved() || invulnerable && !bypassesInvulnerability(source) && !source.isCreativePlayer(); }
	// what the vanilla damage type tag bypasses_invulnerability holds among the types the stand-in knows
	static boolean bypassesInvulnerability(DamageSource source) { return source.is(DamageTypes.OUT_OF_WORLD) || source.is(DamageTypes.GENERIC_KILL); }
	public boolean isPassenger() { return false; } // no riding in the stand-in
	public final boolean m_20159_() { return isPassenger(); }

	// fluids and weather, read from the level
	public boolean isInWater() { return level.getFluidState(blockPosition()).getType() == Fluids.WATER; }
	public final boolean m_20069_() { return isInWater(); }
	/**
	 * Likewise only still lava at the feet block counts here; the game measures lava height over
	 * the bounding box, so flowing lava and lava touching only the body count there.
	 */
	public boolean isInLava() { return level.getFluidState(blockPosition()).getType() == Fluids.LAVA; }
	public final boolean m_20077_() { return isInLava(); }
	public boolean isInRain() { return level.isRainingAt(blockPosition()) || level.isRainingAt(BlockPos.containing(x, getBoundingBox().maxY, z)); }
	public boolean isInWaterRainOrBubble() { return isInWater() || isInRain(); } // no bubble columns in the stand-in
	public final boolean m_20071_() { return isInWaterRainOrBubble(); }
	public boolean isInFluidType() { return isInWater() || isInLava(); }

	// names
	public Component getName() { return customName != null ? customName : getTypeName(); }
	public final Component m_7755_() { return getName(); }
	protected Component getTypeName() { return type.getDescription(); }
	/**
	 * The game formats the name for the entity's team and adds a hover event and insertion text;
	 * this stub returns the bare name.
	 */
	public Component getDisplayName() { return getName(); }
	public final Component m_5446_() { return getDisplayName(); }
	public void setCustomName(@Nullable Component name) { customName = name; }
	public boolean hasCustomName() { return customName != null; }
	public final boolean m_8077_() { return hasCustomName(); }

	// scoreboard-style tags
	public boolean addTag(String tag) { return tags.size() < 1024 && tags.add(tag); }

	// Forge persistent data
	public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

	// life cycle
	public boolean isAlive() { return !isRemoved(); }
	public final boolean m_6084_() { return isAlive(); }
	public boolean isRemoved() { return removalReason != null; }
	public final boolean m_213877_() { return isRemoved(); }
	public void remove(RemovalReason reason) { setRemoved(reason); }
	/**
	 * The game also reports the removal to the level through its level callback; this stub records
	 * only the first reason and invalidates the capabilities.
	 */
	public final void setRemoved(RemovalReason reason) { if (removalReason == null) removalReason = reason; invalidateCaps(); }
	protected void unsetRemoved() { removalReason = null; reviveCaps(); }
	public void discard() { remove(RemovalReason.DISCARDED); }
	public final void m_146870_() { discard(); }
	public void kill() { remove(RemovalReason.KILLED); }
	public boolean hurt(DamageSource source, float amount) { if (!isInvulnerableTo(source)) hurtMarked = f_19864_ = true; return false; }
	public final boolean m_6469_(DamageSource source, float amount) { return hurt(source, amount); }

	// ticking: the level moves the old position along, counts tickCount and calls tick() once per game tick.
	// Stand-in classes override tick(); mod classes override m_8119_, which tick() reaches innermost.
	public void tick() { m_8119_(); }
	public void m_8119_() { baseTick(); }
	/**
	 * Empty here; the game's baseTick updates fluid contact, burning, freezing, portals and the
	 * damage for falling below the world each tick, none of which happens in this stub.
	 */
	public void baseTick() {}
	// Forge: the level reports when the entity joins and leaves it
	public void onAddedToWorld() {}
	public void onRemovedFromWorld() {}

	// drops
	@Nullable public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }
	@Nullable public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
		if (stack.isEmpty() || level.isClientSide()) return null;
		ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
		item.setDefaultPickUpDelay();
		if (captureDrops != null) captureDrops.add(item);
		else level.addFreshEntity(item);
		return item;
	}
	@Nullable public java.util.Collection<ItemEntity> captureDrops(@Nullable java.util.Collection<ItemEntity> value) { java.util.Collection<ItemEntity> old = captureDrops; captureDrops = value; return old; }
	@Nullable public java.util.Collection<ItemEntity> captureDrops() { return captureDrops; }

	// Forge capabilities
	private Map<ResourceLocation, ICapabilityProvider> capabilities() {
		if (capabilities == null) {
			AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
			MinecraftForge.EVENT_BUS.post(event);
			capabilities = new LinkedHashMap<>(event.getCapabilities());
		}
		return capabilities;
	}
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		if (!capabilitiesValid) return LazyOptional.empty();
		for (ICapabilityProvider provider : capabilities().values()) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent()) return found;
		}
		return LazyOptional.empty();
	}
	public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
	// a removed entity's capabilities answer empty until revived, as Forge does for the player left behind on respawn
	public void invalidateCaps() { capabilitiesValid = false; }
	public void reviveCaps() { capabilitiesValid = true; }

	// saving
	@Nullable public final String getEncodeId() { ResourceLocation key = EntityType.getKey(type); return type.canSerialize() && key != null ? key.toString() : null; }
	/**
	 * The game still saves an entity whose removal reason is UNLOADED_TO_CHUNK, since that reason
	 * keeps it for the chunk; this stub returns false for any removed entity.
	 */
	public boolean save(CompoundTag tag) { String id = getEncodeId(); if (id == null || isRemoved()) return false; tag.putString("id", id); saveWithoutId(tag); return true; }
	public CompoundTag serializeNBT() { CompoundTag tag = new CompoundTag(); String id = getEncodeId(); if (id != null) tag.putString("id", id); return saveWithoutId(tag); }
	public void deserializeNBT(CompoundTag tag) { load(tag); }
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.put("Pos", doubles(x, y, z));
		tag.put("Motion", doubles(deltaMovement.x(), deltaMovement.y(), deltaMovement.z()));
		ListTag rot = new ListTag(); rot.add(FloatTag.valueOf(yRot)); rot.add(FloatTag.valueOf(xRot)); tag.put("Rotation", rot);
		tag.putFloat("FallDistance", f_19789_);
		tag.putBoolean("OnGround", onGround);
		tag.putBoolean("Invulnerable", invulnerable);
		tag.putUUID("UUID", uuid);
		// The game writes the custom name as JSON text and parses it back on load; this stub
		// writes only the plain string and reloads it as a literal, so styles and translations are
		// lost.
		if (customName != null) tag.putString("CustomName", customName.getString());
		if (noGravity) tag.putBoolean("NoGravity", true);
		if (!tags.isEmpty()) { ListTag list = new ListTag(); for (String t : tags) list.add(StringTag.valueOf(t)); tag.put("Tags", list); }
		if (persistentData != null) tag.put("ForgeData", persistentData.copy());
		CompoundTag caps = new CompoundTag();
		for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities().entrySet())
			if (e.getValue() instanceof INBTSerializable<?> s) caps.put(e.getKey().toString(), s.serializeNBT());
		if (!caps.isEmpty()) tag.put("ForgeCaps", caps);
		addAdditionalSaveData(tag);
		return tag;
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void load(CompoundTag tag) {
		ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE), motion = tag.getList("Motion", Tag.TAG_DOUBLE), rot = tag.getList("Rotation", Tag.TAG_FLOAT);
		if (pos.size() == 3) { setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2)); setOldPosAndRot(); }
		// The game zeroes any saved motion component whose size is above 10, and throws on
		// non-finite positions or rotations; this stub takes the values as saved.
		if (motion.size() == 3) setDeltaMovement(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
		if (rot.size() == 2) { setYRot(rot.getFloat(0)); setXRot(rot.getFloat(1)); yRotO = yRot; xRotO = xRot; }
		f_19789_ = tag.getFloat("FallDistance");
		onGround = tag.getBoolean("OnGround");
		invulnerable = tag.getBoolean("Invulnerable");
		if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
		customName = tag.contains("CustomName", Tag.TAG_STRING) ? Component.literal(tag.getString("CustomName")) : null;
		noGravity = tag.getBoolean("NoGravity");
		tags.clear();
		ListTag list = tag.getList("Tags", Tag.TAG_STRING);
		for (int i = 0; i < list.size(); i++) tags.add(list.getString(i));
		if (tag.contains("ForgeData", Tag.TAG_COMPOUND)) persistentData = tag.getCompound("ForgeData");
		if (tag.contains("ForgeCaps", Tag.TAG_COMPOUND)) {
			CompoundTag caps = tag.getCompound("ForgeCaps");
			for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities().entrySet())
				if (e.getValue() instanceof INBTSerializable s && caps.contains(e.getKey().toString())) s.deserializeNBT(caps.get(e.getKey().toString()));
		}
		readAdditionalSaveData(tag);
	}
	protected void addAdditionalSaveData(CompoundTag tag) {}
	protected void readAdditionalSaveData(CompoundTag tag) {}
	private static ListTag doubles(double... values) { ListTag list = new ListTag(); for (double v : values) list.add(DoubleTag.valueOf(v)); return list; }

	@Override public String toString() { return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]"; }
}
