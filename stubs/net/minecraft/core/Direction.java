// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, 1, -1, "down", Axis.Y, 0, -1, 0),
	UP(1, 0, -1, "up", Axis.Y, 0, 1, 0),
	NORTH(2, 3, 2, "north", Axis.Z, 0, 0, -1),
	SOUTH(3, 2, 0, "south", Axis.Z, 0, 0, 1),
	WEST(4, 5, 1, "west", Axis.X, -1, 0, 0),
	EAST(5, 4, 3, "east", Axis.X, 1, 0, 0);

	private final int data3d;
	private final int oppositeIndex;
	private final int data2d;
	private final String name;
	private final Axis axis;
	private final Vec3i normal;

	Direction(int data3d, int oppositeIndex, int data2d, String name, Axis axis, int sx, int sy, int sz) {
		this.data3d = data3d;
		this.oppositeIndex = oppositeIndex;
		this.data2d = data2d;
		this.name = name;
		this.axis = axis;
		this.normal = new Vec3i(sx, sy, sz);
	}

	public int get3DDataValue() { return data3d; }

	/**
	 * floorMod sends -1 to index 5 (EAST), while Minecraft takes the absolute value of the
	 * remainder, so -1 gives index 1 (UP).
	 */
	public static Direction from3DDataValue(int v) { return values()[Math.floorMod(v, 6)]; }

	/**
	 * Negative values wrap the same way here: -1 becomes 3 and so EAST, while Minecraft's absolute
	 * remainder gives 1, which is WEST.
	 */
	public static Direction from2DDataValue(int v) {
		int i = Math.floorMod(v, 4);
		for (Direction d : values()) if (d.data2d == i) return d;
		return NORTH;
	}

	public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

	public Direction getOpposite() { return values()[oppositeIndex]; }

	public Direction getClockWise() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}

	public Direction getCounterClockWise() { return getClockWise().getOpposite(); }

	public int getStepX() { return normal.getX(); }

	public int getStepY() { return normal.getY(); }

	public int getStepZ() { return normal.getZ(); }

	public Axis getAxis() { return axis; }

	public String getName() { return name; }

	public String getSerializedName() { return name; }

	public static Direction byName(String name) {
		for (Direction d : values()) if (d.name.equals(name)) return d;
		return null;
	}

	// The direction closest to the given vector.
	public static Direction getNearest(double x, double y, double z) {
		// A zero vector yields DOWN here, because its dot of 0 beats the start value; Minecraft
		// works in floats from Float.MIN_VALUE, so only a positive dot wins and a zero vector
		// keeps NORTH.
		Direction best = NORTH;
		double bestDot = -Double.MAX_VALUE;
		for (Direction d : values()) {
			double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
			if (dot > bestDot) {
				bestDot = dot;
				best = d;
			}
		}
		return best;
	}

	public static Direction getNearest(float x, float y, float z) { return getNearest((double) x, (double) y, (double) z); }

	public static Direction getRandom(RandomSource random) { return values()[random.nextInt(6)]; }

	@Override
	public String toString() { return name; }

	public enum Axis implements StringRepresentable, Predicate<Direction> {
		X("x"), Y("y"), Z("z");

		private final String name;

		Axis(String name) {
			this.name = name;
		}

		public String getName() { return name; }

		public String getSerializedName() { return name; }

		public boolean test(Direction d) { return d != null && d.getAxis() == this; }

		public int choose(int x, int y, int z) { return this == X ? x : this == Y ? y : z; }

		public double choose(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }
	}

	public enum Plane implements Iterable<Direction>, Predicate<Direction> {
		HORIZONTAL(NORTH, EAST, SOUTH, WEST),
		VERTICAL(UP, DOWN);

		private final List<Direction> faces;

		Plane(Direction... faces) {
			this.faces = List.of(faces);
		}

		public boolean test(Direction d) { return faces.contains(d); }

		public Iterator<Direction> iterator() { return faces.iterator(); }

		public java.util.stream.Stream<Direction> stream() { return faces.stream(); }
	}
}
