// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
	private final Vec3 from, to;
	private final Block block;
	private final Fluid fluid;
	private final CollisionContext collisionContext;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from; this.to = to; this.block = block; this.fluid = fluid;
		this.collisionContext = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
	}

	public Vec3 getFrom() { return from; }
	public Vec3 getTo() { return to; }
	public Fluid getFluid() { return fluid; }
	public VoxelShape getBlockShape(BlockState s, BlockGetter g, BlockPos p) { return block.get(s, g, p, collisionContext); }

	public enum Block {
		COLLIDER, OUTLINE, VISUAL;

		VoxelShape get(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) {
			return switch (this) {
				case COLLIDER -> s.getCollisionShape(g, p, c);
				case OUTLINE -> s.getShape(g, p, c);
				case VISUAL -> s.getVisualShape(g, p, c);
			};
		}
	}

	public enum Fluid {
		NONE, SOURCE_ONLY, ANY, WATER;

		public boolean canPick(FluidState f) {
			return switch (this) {
				case NONE -> false;
				case SOURCE_ONLY -> f.isSource();
				case ANY -> !f.isEmpty();
				// This stub matches only the water and flowing water fluids, while Minecraft's
				// WATER tests the fluid's water tag, so other fluids in that tag count there but
				// not here.
				case WATER -> f.getType() == net.minecraft.world.level.material.Fluids.WATER || f.getType() == net.minecraft.world.level.material.Fluids.FLOWING_WATER;
			};
		}
	}
}
