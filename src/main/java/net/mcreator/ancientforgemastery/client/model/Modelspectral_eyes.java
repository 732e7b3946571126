/*
 * Builds and draws a two-part overlay whose parts sit where the boots models put their boots, each
 * holding one flat strip. The constructor looks both parts up by name, m_7695_ draws them with the
 * caller's colour and light, and m_6973_ never moves them.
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
 * The phantom look: a strip of eyes on the front of each boot, drawn over any of the three boots
 * models. Its parts are placed like the boots' RightBoot and LeftBoot.
 */
public class Modelspectral_eyes<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("ancient_forgemastery", "modelspectral_eyes"), "main");
	public final ModelPart RightBoot;
	public final ModelPart LeftBoot;

	public Modelspectral_eyes(ModelPart root) {
		// Both names must match the part names created in createBodyLayer.
		this.RightBoot = root.m_171324_("RightBoot");
		this.LeftBoot = root.m_171324_("LeftBoot");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Each eye strip is 0 deep on z, a flat 3 by 1 plane just in front of the boots' outer box
		// (which reaches z -3.21 with its 1.21 deformation).
		partdefinition.m_171599_("RightBoot",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.5F, 9.0F, -3.3F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
		// The part sits at y 12 and the box runs from y 9 to 10, so each strip spans y 21 to 22,
		// inside the boot boxes' range of 12 to 24. Its z of -3.3 sits 0.09 in front of -3.21. The
		// left strip is the right one moved to x 1.9, and both use offset 0,0, so they share the
		// same pixels.
		partdefinition.m_171599_("LeftBoot",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.5F, 9.0F, -3.3F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		// A 3 by 1 by 0 box takes 6 by 1 pixels of the 32 by 32 texture: u 0 to 6 on row v 0.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Empty, so the eyes keep the pose they were built with.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		RightBoot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftBoot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
