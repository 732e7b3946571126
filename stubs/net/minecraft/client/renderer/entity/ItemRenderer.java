// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Draws nothing: each item it is asked to draw is kept in `rendered`, with the pose at that moment.
public class ItemRenderer {
	public record Rendered(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack.Pose pose, Level level, int seed) {
	}

	public final List<Rendered> rendered = new ArrayList<>();

	public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
		if (!stack.isEmpty())
			rendered.add(new Rendered(stack.copy(), context, light, overlay, poseStack.last(), level, seed));
	}

	public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
		renderStatic(stack, context, light, overlay, poseStack, buffer, level, seed);
	}
}
