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
	public boolean isEmpty() { return boxes.isEmpty(); }
	public AABB bounds() {
		if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
		AABB b = boxes.get(0);
		for (AABB o : boxes) b = b.minmax(o);
		return b;
	}
	public double min(Direction.Axis a) { return isEmpty() ? Double.POSITIVE_INFINITY : a == Direction.Axis.X ? bounds().minX : a == Direction.Axis.Y ? bounds().minY : bounds().minZ; }
	public double max(Direction.Axis a) { return isEmpty() ? Double.NEGATIVE_INFINITY : a == Direction.Axis.X ? bounds().maxX : a == Direction.Axis.Y ? bounds().maxY : bounds().maxZ; }
	public VoxelShape move(double x, double y, double z) { return new VoxelShape(boxes.stream().map(b -> b.move(x, y, z)).toList()); }

	@Override
	public String toString() { return "VoxelShape" + boxes; }
}
