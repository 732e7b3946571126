// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockPos(Vec3i v) {
		this(v.getX(), v.getY(), v.getZ());
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static BlockPos m_274561_(double x, double y, double z) { return containing(x, y, z); }

	public static BlockPos containing(Position p) { return containing(p.x(), p.y(), p.z()); }

	public static BlockPos m_274446_(Position p) { return containing(p); }

	public long asLong() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL); }

	public static BlockPos of(long packed) {
		return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}

	/**
	 * A MutableBlockPos inherits this, so a zero offset hands back the mutable object itself and a
	 * nonzero one a new BlockPos; Minecraft's MutableBlockPos always returns an immutable copy
	 * from offset.
	 */
	public BlockPos offset(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz); }

	public BlockPos offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }

	public BlockPos relative(Direction d) { return relative(d, 1); }

	public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }

	public BlockPos above() { return relative(Direction.UP); }

	public BlockPos m_7494_() { return above(); }

	public BlockPos above(int n) { return relative(Direction.UP, n); }

	public BlockPos below() { return relative(Direction.DOWN); }

	public BlockPos m_7495_() { return below(); }

	public BlockPos below(int n) { return relative(Direction.DOWN, n); }

	public BlockPos immutable() { return this; }

	public Vec3 getCenter() { return Vec3.atCenterOf(this); }

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() {
			super(0, 0, 0);
		}

		public MutableBlockPos(int x, int y, int z) {
			super(x, y, z);
		}

		public MutableBlockPos set(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		@Override
		public BlockPos immutable() { return new BlockPos(x, y, z); }
	}
}
