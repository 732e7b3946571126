// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

// A stack of transforms (position matrix and normal matrix), as renderers push and pop them.
public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.add(new Pose(new Matrix4f(), new Matrix3f()));
	}

	public void pushPose() {
		Pose p = poses.getLast();
		poses.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
	}

	public void m_85836_() { pushPose(); }

	public void popPose() {
		// The game's PoseStack has no such check and simply removes the last pose.
		if (poses.size() <= 1) throw new IllegalStateException("Pose stack underflow");
		poses.removeLast();
	}

	public void m_85849_() { popPose(); }

	public boolean clear() { return poses.size() == 1; }

	public int depth() { return poses.size(); }

	public Pose last() { return poses.getLast(); }

	public Pose m_85850_() { return last(); }

	public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }

	public void m_85837_(double x, double y, double z) { translate(x, y, z); }

	public void translate(float x, float y, float z) { poses.getLast().pose.translate(x, y, z); }

	public void scale(float x, float y, float z) {
		Pose p = poses.getLast();
		p.pose.scale(x, y, z);
		if (x == y && y == z) {
			if (x < 0) p.normal.scale(-1.0F);
		} else {
			// The game also multiplies these reciprocals by the inverse cube root of their
			// product, while this stub uses them plain.
			p.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
		}
	}

	public void m_85841_(float x, float y, float z) { scale(x, y, z); }

	public void mulPose(Quaternionf q) {
		Pose p = poses.getLast();
		p.pose.rotate(q);
		p.normal.rotate(q);
	}

	public void m_252781_(Quaternionf q) { mulPose(q); }

	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		public Matrix4f pose() { return pose; }

		public Matrix3f normal() { return normal; }
	}
}
