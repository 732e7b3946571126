// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

// Draws nothing: each block model it is asked to draw is kept in `rendered`.
public class ModelBlockRenderer {
	public record Rendered(BlockState state, BakedModel model, float r, float g, float b, int light, int overlay) {
	}

	public final List<Rendered> rendered = new ArrayList<>();

	public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, float r, float g, float b, int light, int overlay) {
		rendered.add(new Rendered(state, model, r, g, b, light, overlay));
	}

	public void m_111067_(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, float r, float g, float b, int light, int overlay) {
		renderModel(pose, consumer, state, model, r, g, b, light, overlay);
	}
}
