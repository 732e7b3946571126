// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter {
	BlockEntity getBlockEntity(BlockPos p);
	default BlockEntity m_7702_(BlockPos p) { return getBlockEntity(p); }
	BlockState getBlockState(BlockPos p);
	default BlockState m_8055_(BlockPos p) { return getBlockState(p); }
	default FluidState getFluidState(BlockPos p) { return getBlockState(p).getFluidState(); }
	default FluidState m_6425_(BlockPos p) { return getFluidState(p); }
	@SuppressWarnings("unchecked")
	default <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos p, BlockEntityType<T> type) {
		BlockEntity be = getBlockEntity(p);
		return be != null && be.getType() == type ? Optional.of((T) be) : Optional.empty();
	}
	/**
	 * These limits are the same for every dimension here, while the game takes each dimension
	 * type's range, so the nether's 0 to 256 is not kept.
	 */
	default int getMinBuildHeight() { return -64; }
	default int getMaxBuildHeight() { return 320; }
	default boolean isOutsideBuildHeight(BlockPos p) { return p.getY() < getMinBuildHeight() || p.getY() >= getMaxBuildHeight(); }

	// Walks the blocks along the ray and hits the nearest box of their shapes.
	default BlockHitResult clip(ClipContext ctx) {
		Vec3 from = ctx.getFrom(), to = ctx.getTo();
		Vec3 d = to.subtract(from);
		if (d.lengthSqr() < 1.0E-14) return BlockHitResult.miss(to, Direction.getNearest((float) d.x, (float) d.y, (float) d.z), BlockPos.containing(to.x, to.y, to.z));
		int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
		int ex = (int) Math.floor(to.x), ey = (int) Math.floor(to.y), ez = (int) Math.floor(to.z);
		int sx = d.x > 0 ? 1 : d.x < 0 ? -1 : 0, sy = d.y > 0 ? 1 : d.y < 0 ? -1 : 0, sz = d.z > 0 ? 1 : d.z < 0 ? -1 : 0;
		double tdx = sx == 0 ? Double.MAX_VALUE : sx / d.x, tdy = sy == 0 ? Double.MAX_VALUE : sy / d.y, tdz = sz == 0 ? Double.MAX_VALUE : sz / d.z;
		double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - (from.x - x) : from.x - x);
		double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - (from.y - y) : from.y - y);
		double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - (from.z - z) : from.z - z);
		// The game's traversal has no step cap; a ray crossing more than 4096 blocks here ends as
		// a miss.
		for (int guard = 0; guard < 4096; guard++) {
			BlockPos p = new BlockPos(x, y, z);
			BlockHitResult hit = clipBlock(from, to, p, ctx.getBlockShape(getBlockState(p), this, p), ctx.getFluid().canPick(getFluidState(p)));
			if (hit != null) return hit;
			if (x == ex && y == ey && z == ez) break;
			if (tx <= ty && tx <= tz) {
				if (tx > 1) break;
				x += sx; tx += tdx;
			} else if (ty <= tz) {
				if (ty > 1) break;
				y += sy; ty += tdy;
			} else {
				if (tz > 1) break;
				z += sz; tz += tdz;
			}
		}
		return BlockHitResult.miss(to, Direction.getNearest((float) -d.x, (float) -d.y, (float) -d.z), BlockPos.containing(to.x, to.y, to.z));
	}

	private static BlockHitResult clipBlock(Vec3 from, Vec3 to, BlockPos p, VoxelShape shape, boolean fluid) {
		Vec3 best = null;
		AABB bestBox = null;
		java.util.List<AABB> boxes = new java.util.ArrayList<>(shape.toAabbs());
		// A picked fluid counts as a full cube here, while the game clips against the fluid's
		// shape, whose height follows the fluid's level.
		if (fluid) boxes.add(new AABB(0, 0, 0, 1, 1, 1));
		for (AABB b : boxes) {
			AABB w = b.move(p);
			Optional<Vec3> h = w.clip(from, to);
			if (h.isPresent() && (best == null || from.distanceToSqr(h.get()) < from.distanceToSqr(best))) { best = h.get(); bestBox = w; }
		}
		if (best == null) return null;
		if (bestBox.contains(from)) return new BlockHitResult(from, Direction.getNearest((float) (from.x - to.x), (float) (from.y - to.y), (float) (from.z - to.z)), p, true);
		double e = 1.0E-7;
		Direction face = Math.abs(best.x - bestBox.minX) < e ? Direction.WEST : Math.abs(best.x - bestBox.maxX) < e ? Direction.EAST
				: Math.abs(best.y - bestBox.minY) < e ? Direction.DOWN : Math.abs(best.y - bestBox.maxY) < e ? Direction.UP
				: Math.abs(best.z - bestBox.minZ) < e ? Direction.NORTH : Direction.SOUTH;
		return new BlockHitResult(best, face, p, false);
	}
}
