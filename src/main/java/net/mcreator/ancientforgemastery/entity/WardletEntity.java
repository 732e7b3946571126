/*
 * A flying mob whose behaviour lives in WardletFollowProcedure, which m_8119_ calls on every tick
 * with the entity's level and position. The constructor swaps in a FlyingMoveControl, m_6037_
 * supplies a FlyingPathNavigation, and m_5654_ builds Forge's spawning packet.
 */
package net.mcreator.ancientforgemastery.entity;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModEntities;
import net.mcreator.ancientforgemastery.procedures.WardletFollowProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * The Echoing Ward's main-hand summon: one per use, owned through its persistent af:wardian. It
 * flies and takes no fall damage; each tick WardletFollowProcedure keeps it above its owner or
 * removes it at af:wardTickEnd.
 */
public class WardletEntity extends Mob {
	/**
	 * Ignores the packet and builds the entity from the registered WARDLET type.
	 */
	public WardletEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(AncientForgemasteryModEntities.WARDLET.get(), world);
	}

	public WardletEntity(EntityType<WardletEntity> type, Level world) {
		super(type, world);
		// Set in the constructor, so the flying control is in place before the first tick.
		this.f_21342_ = new FlyingMoveControl(this, 10, true);
		this.m_20242_(true);
	}

	@Override
	protected PathNavigation m_6037_(Level world) {
		return new FlyingPathNavigation(this, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		// Returns false for every fall, whatever the distance, multiplier or source.
		return false;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Runs after the super call, so the procedure sees the position after this tick's
		// movement.
		WardletFollowProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// 20 for f_22276_, against the Wardling's 6; the 0.3 and 0.6 values are the same for both.
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22280_, 0.6);
	}
}
