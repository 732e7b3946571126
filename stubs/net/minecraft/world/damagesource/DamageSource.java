// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
	private final Holder<DamageType> type;
	@Nullable private final Entity causingEntity, directEntity;
	@Nullable private final Vec3 damageSourcePosition;

	public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 position) {
		this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity; this.damageSourcePosition = position;
	}
	public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) { this(type, directEntity, causingEntity, null); }
	public DamageSource(Holder<DamageType> type, Vec3 position) { this(type, null, null, position); }
	public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }
	public DamageSource(Holder<DamageType> type) { this(type, null, null, null); }

	public DamageType type() { return type.value(); }
	public String getMsgId() { return type().msgId(); }
	public boolean is(ResourceKey<DamageType> key) { return type.is(key); }
	public final boolean m_276093_(ResourceKey<DamageType> key) { return is(key); }
	// the entity that caused the damage (the shooter of an arrow), and the one that dealt it (the arrow)
	@Nullable public Entity getEntity() { return causingEntity; }
	@Nullable public final Entity m_7639_() { return getEntity(); }
	public boolean isCreativePlayer() { return causingEntity instanceof Player player && player.getAbilities().instabuild; }
	@Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
