// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

// A baked part: its pose, its boxes and its named children. Rendering draws nothing; it counts.
public final class ModelPart {
	public float x, y, z, xRot, yRot, zRot;
	public boolean visible = true;
	public final List<Cube> cubes;
	public final Map<String, ModelPart> children;
	// stand-in record: how often this part was asked to render while visible
	public int renderCount;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	public ModelPart m_171324_(String name) {
		return getChild(name);
	}

	public void setPos(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void loadPose(PartPose pose) {
		x = pose.x;
		y = pose.y;
		z = pose.z;
		xRot = pose.xRot;
		yRot = pose.yRot;
		zRot = pose.zRot;
	}

	public void copyFrom(ModelPart other) {
		xRot = other.xRot;
		yRot = other.yRot;
		zRot = other.zRot;
		x = other.x;
		y = other.y;
		z = other.z;
	}

	public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		if (!visible || (cubes.isEmpty() && children.isEmpty()))
			return;
		renderCount++;
		// No pose is pushed, and the part's offset and rotation never reach the pose stack, unlike
		// Minecraft, which translates and rotates before drawing cubes and children.
		for (ModelPart child : children.values())
			child.render(poseStack, consumer, light, overlay, r, g, b, a);
	}

	public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		render(poseStack, consumer, light, overlay, r, g, b, a);
	}

	public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
		render(poseStack, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	// One box, its corners grown by the deformation, with its texture offset.
	public static class Cube {
		public final float minX, minY, minZ, maxX, maxY, maxZ;
		public final int texU, texV;
		public final boolean mirror;

		public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d, float growX, float growY, float growZ, boolean mirror) {
			this.texU = texU;
			this.texV = texV;
			this.mirror = mirror;
			minX = x - growX;
			minY = y - growY;
			minZ = z - growZ;
			maxX = x + w + growX;
			maxY = y + h + growY;
			maxZ = z + d + growZ;
		}
	}
}
