/*
 * Defines an armor-style entity model whose only part is Helmet. createBodyLayer builds that
 * part's boxes on a 64 by 64 texture, the constructor fetches it from the baked root by the same
 * name, and rendering draws it with the light and colour passed in.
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

public class Modelhowling_helmet<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("ancient_forgemastery", "modelhowling_helmet"), "main");
	public final ModelPart Helmet;

	public Modelhowling_helmet(ModelPart root) {
		// The name must match the one given to the part in createBodyLayer; if the two differ, the
		// lookup fails when the model is constructed.
		this.Helmet = root.m_171324_("Helmet");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Both 8-unit cubes start at the head origin, and each deformation pushes every face
		// outward, so the 1.0 shell spans 10 units and the 1.4 shell 10.8, with the larger one
		// textured from column 32. Two small boxes sit in front at z -7.6. Two more 2-unit boxes
		// mirror each other at x -4.87 to -2.87 and 2.87 to 4.87, and sit above the head top at y
		// -8.
		partdefinition.m_171599_("Helmet",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F,
						new CubeDeformation(1.0F)).m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F,
								new CubeDeformation(1.4F)).m_171514_(0, 17).m_171488_(-1.5F, -5.713F, -7.6F, 3.0F, 2.0F, 2.0F,
										new CubeDeformation(0.8F)).m_171514_(0, 22).m_171488_(-1.5F, -6.513F, -7.6F, 3.0F,
												1.0F, 2.0F, new CubeDeformation(0.8F)).m_171514_(1, 1).m_171488_(-4.87F,
														-11.13F, -1.125F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.13F))
								.m_171514_(1, 4).m_171488_(2.87F, -11.13F, -1.125F, 2.0F, 2.0F, 1.0F,
										new CubeDeformation(0.13F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty, so this model does not move the helmet away from the pose set in createBodyLayer.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Drawing the part also draws any children it has, all with the same light, overlay and
		// colour.
		Helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
