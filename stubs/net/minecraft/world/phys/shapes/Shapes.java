// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
	private static final VoxelShape EMPTY = new VoxelShape(List.of());
	private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

	public static VoxelShape empty() { return EMPTY; }
	public static VoxelShape m_83040_() { return empty(); }
	public static VoxelShape block() { return BLOCK; }
	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
		return create(x1, y1, z1, x2, y2, z2);
	}
	public static VoxelShape create(double x1, double y1, double z1, double x2, double y2, double z2) {
		return x1 < x2 && y1 < y2 && z1 < z2 ? new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2))) : EMPTY;
	}
	public static VoxelShape create(AABB b) { return create(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ); }
	public static VoxelShape or(VoxelShape a, VoxelShape b) {
		// Boxes are just appended, overlaps included, so toAabbs lists every input box; Minecraft
		// merges the union into one voxel grid, so its boxes can differ.
		List<AABB> l = new ArrayList<>(a.boxes);
		l.addAll(b.boxes);
		return new VoxelShape(l);
	}
	public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { return or(a, b); }
	public static VoxelShape or(VoxelShape a, VoxelShape... more) {
		VoxelShape s = a;
		for (VoxelShape m : more) s = or(s, m);
		return s;
	}
	public static VoxelShape m_83124_(VoxelShape a, VoxelShape... more) { return or(a, more); }
}
