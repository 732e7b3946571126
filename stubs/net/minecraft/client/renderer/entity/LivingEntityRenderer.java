// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
	protected M model;

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
		this.shadowRadius = shadowRadius;
	}

	public M getModel() {
		return model;
	}

	// Poses the model from the entity and hands it the buffer of its texture; nothing is drawn.
	@Override
	public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
		float age = entity.f_19797_ + partialTick; // tickCount
		// Limb swing and its speed are always 0 here, where Minecraft reads them from the entity's
		// walk animation.
		model.m_6839_(entity, 0.0F, 0.0F, partialTick);
		model.m_6973_(entity, 0.0F, 0.0F, age, entity.getYHeadRot() - entity.getYRot(), entity.getXRot());
		VertexConsumer consumer = buffer.getBuffer(model.renderType(getTextureLocation(entity)));
		model.m_7695_(poseStack, consumer, light, OverlayTexture.NO_OVERLAY, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
