/*
 * Draws extra content above a forging altar's block entity on the client every frame. Nothing is
 * drawn unless the block's BLOCKSTATE value is 0, 1, 4, 5, 8 or 9. In those states the item in
 * slot 4, if present, floats above the block, bobbing and spinning with world time. It is lit at
 * full brightness when tagged as an artifact and by the block's own light otherwise. For values 4
 * and 5 a separate baked model is also drawn over the block at full brightness. Each part pushes
 * and pops its own pose, so neither transform leaks into the other.
 */
package net.mcreator.ancientforgemastery.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.ancientforgemastery.block.ForgingAltarBlock;
import net.mcreator.ancientforgemastery.block.entity.ForgingAltarBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ForgingAltarRenderer implements BlockEntityRenderer<ForgingAltarBlockEntity> {

	/**
	 * Packs block and sky light both at 15, the highest level, so anything drawn with it ignores
	 * the surrounding darkness.
	 */
	private static final int FULLBRIGHT = LightTexture.m_109885_(15, 15);

	/**
	 * Names the baked model variant drawn as the overlay in states 4 and 5.
	 */
	private static final ModelResourceLocation GLOW_MODEL_LOC =
		new ModelResourceLocation(new ResourceLocation("ancient_forgemastery", "forging_altar"), "blockstate=12,waterlogged=true");

	private static final TagKey<Item> ARTIFACTS_TAG =
		ItemTags.create(new ResourceLocation("ancient_forgemastery", "artifacts"));

	private final ItemRenderer itemRenderer;

	public ForgingAltarRenderer(BlockEntityRendererProvider.Context context) {
		// The provider context goes unused; the item renderer comes from the client instance
		// instead.
		this.itemRenderer = Minecraft.m_91087_().m_91291_();
	}

	@Override
	public void m_6922_(ForgingAltarBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		Level level = blockEntity.m_58904_();
		// Without a level there is no game time or light to sample, so nothing is drawn.
		if (level == null) return;

		BlockState state = blockEntity.m_58900_();
		int blockstateValue = state.m_61143_(ForgingAltarBlock.BLOCKSTATE);
		boolean isStandaloneOrTop = blockstateValue == 0 || blockstateValue == 1
			|| blockstateValue == 4 || blockstateValue == 5
			|| blockstateValue == 8 || blockstateValue == 9;
		if (!isStandaloneOrTop) return;

		/* ---------------- floating item (slot 4) ---------------- */
		ItemStack stack = blockEntity.m_8020_(4);
		if (!stack.m_41619_()) {
			// Artifacts render at full brightness.
			boolean isArtifact = stack.m_204117_(ARTIFACTS_TAG);
			// Non-artifacts sample light at the altar's own position, not at the floating item's
			// height.
			int light = isArtifact
				? FULLBRIGHT
				: LevelRenderer.m_109541_(level, blockEntity.m_58899_());

			// Game time plus partial tick keeps the bob and spin smooth.
			double time = (double) level.m_46467_() + partialTick;
			// Bob: a small sin-wave offset added on top of the fixed 1.5 base.
			float hover = (float) (Math.sin(time / 20.0) * 0.08);
			// Spin: degrees per tick.
			float rotationDeg = (float) ((time * 2.0) % 360.0);

			// Example: at time 200.5 the spin is 401 mod 360 = 41 degrees, a full turn every 180
			// ticks, and the bob is sin(10.025) × 0.08 ≈ -0.045, so the item sits near y 1.455;
			// the bob never leaves ±0.08.
			poseStack.m_85836_();
			// Base height y = 1.5; bob adds on top.
			poseStack.m_85837_(0.5, 1.5 + hover, 0.5);
			poseStack.m_252781_(Axis.f_252436_.m_252977_(rotationDeg));
			// Scaling after the translate halves the item's size without shrinking the 1.5 offset.
			poseStack.m_85841_(0.5F, 0.5F, 0.5F);
			itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, light,
				OverlayTexture.f_118083_, poseStack, buffer, level, 0);
			poseStack.m_85849_();
		}

		/* ---------------- glow overlay for blockstates 4 and 5 ---------------- */
		if (blockstateValue == 4 || blockstateValue == 5) {
			Minecraft mc = Minecraft.m_91087_();
			BakedModel glowModel = mc.m_91304_().m_119422_(GLOW_MODEL_LOC);
			// A missing or placeholder model ends the method; since this block comes last, only
			// the overlay is skipped.
			if (glowModel == null || glowModel == mc.m_91304_().m_119409_()) return;

			VertexConsumer vc = buffer.m_6299_(RenderType.m_110463_());
			poseStack.m_85836_();
			// Lifts the overlay slightly so its faces sit just above the block's own faces instead
			// of at the same depth.
			poseStack.m_85837_(0, 0.001, 0);

			// A tint of 1.0 per channel leaves the model's colors unchanged, and full-bright light
			// keeps the overlay lit in the dark.
			mc.m_91289_().m_110937_().m_111067_(
				poseStack.m_85850_(), vc, state, glowModel,
				1.0F, 1.0F, 1.0F, FULLBRIGHT, packedOverlay);

			poseStack.m_85849_();
		}
	}
}
