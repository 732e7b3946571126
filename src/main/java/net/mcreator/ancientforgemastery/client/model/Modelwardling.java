/*
 * Builds and draws the Wardling's model, a single part with a cube and two tendrils. The
 * constructor looks the part up by name, m_7695_ draws it whole with the caller's colour and
 * light, and m_6973_ leaves it still.
 */
package net.mcreator.ancientforgemastery.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The Wardling: the Wardlet's shape at two thirds, a 4-pixel cube with two flat 2 by 2 tendrils.
 * Its shape is fixed in createBodyLayer.
 */
public class Modelwardling<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("ancient_forgemastery", "modelwardling"), "main");
	public final ModelPart Body;

	public Modelwardling(ModelPart root) {
		// The name must match the part created in createBodyLayer.
		this.Body = root.m_171324_("Body");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The part sits at y 20 and the cube runs from -4 to 0, so it spans y 16 to 20. The
		// tendrils run from -4 up to -6 at x -3 to -1 and 1 to 3, leaving a 2-pixel gap between
		// them.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The tendrils are 0 deep on z, so they are flat 2 by 2 planes above the cube's top face.
		partdefinition.m_171599_("Body",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 16).m_171488_(-3.0F, -6.0F, 0.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171514_(8, 16).m_171488_(1.0F, -6.0F, 0.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 20.0F, 0.0F));
		// In the 32 by 32 texture, the 4 by 4 by 4 cube takes u 0 to 16 over v 0 to 8, and the 2
		// by 2 tendrils take u 0 to 4 and u 8 to 12 over v 16 to 18. The offsets match the
		// Wardlet's, with smaller areas.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Empty, so the body keeps the pose it was built with.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
