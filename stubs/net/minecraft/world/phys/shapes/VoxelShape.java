// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

// A shape is a plain union of boxes in block-local coordinates (0..1 for a full block).
public class VoxelShape {
	final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

	public List<AABB> toAabbs() { return boxes; }
	public List<AABB> m_83299_() { return toAabbs(); }
	public boolean isEmpty() { return boxes.isEmpty(); }
	public boolean m_83281_() { return isEmpty(); }
	public AABB bounds() {
		if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
		AABB b = boxes.get(0);
		for (AABB o : boxes) b = b.minmax(o);
		return b;
	}
	public AABB m_83215_() { return bounds(); }
	public double min(Direction.Axis a) { return isEmpty() ? Double.POSITIVE_INFINITY : a == Direction.Axis.X ? bounds().minX : a == Direction.Axis.Y ? bounds().minY : bounds().minZ; }
	public double m_83288_(Direction.Axis a) { return min(a); }
	public double max(Direction.Axis a) { return isEmpty() ? Double.NEGATIVE_INFINITY : a == Direction.Axis.X ? bounds().maxX : a == Direction.Axis.Y ? bounds().maxY : bounds().maxZ; }
	public double m_83297_(Direction.Axis a) { return max(a); }
	public VoxelShape move(double x, double y, double z) { return new VoxelShape(boxes.stream().map(b -> b.move(x, y, z)).toList()); }
	public VoxelShape m_83216_(double x, double y, double z) { return move(x, y, z); }
	public VoxelShape optimize() { return this; }
	public VoxelShape m_83296_() { return optimize(); }

	@Override
	public String toString() { return "VoxelShape" + boxes; }
}
