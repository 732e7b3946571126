/*
 * Builds the mesh for the raised-wing boots and draws it. createBodyLayer describes two boot
 * parts, each with two stacked boxes and one flat wing child, and the constructor looks the parts
 * up by name in the baked root. m_7695_ draws both parts with the caller's colour and light, and
 * m_6973_ leaves the pose fixed.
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
 * Boots with the wings in the "up" pose, half raised, for the start of the air jump. The boot boxes
 * are the same as in Modelspectral_boots_down, and only the wing children differ.
 */
public class Modelspectral_boots_up<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("ancient_forgemastery", "modelspectral_boots_up"), "main");
	/**
	 * Drawing a boot part also draws the wing that createBodyLayer added as its child.
	 */
	public final ModelPart RightBoot;
	public final ModelPart LeftBoot;

	public Modelspectral_boots_up(ModelPart root) {
		// Both names must match the part names created in createBodyLayer.
		this.RightBoot = root.m_171324_("RightBoot");
		this.LeftBoot = root.m_171324_("LeftBoot");
	}

	/**
	 * Each boot gets two boxes of the same 4 by 12 by 4 size at the same corner, grown by 0.9 and
	 * by 1.21, so the second encloses the first; their texture offsets 0,0 and 16,0 each take a 16
	 * by 16 area.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The boots are placed 1.9 to either side of x 0 at y 12. Only the right boot's boxes are
		// built with the extra m_171480_ and m_171555_(false) calls.
		PartDefinition RightBoot = partdefinition.m_171599_("RightBoot",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F,
						new CubeDeformation(0.9F)).m_171555_(false).m_171514_(16, 0).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F,
								12.0F, 4.0F, new CubeDeformation(1.21F)).m_171555_(false),
				PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// The right wing's pose mirrors the left one's: same y and z offset and first rotation,
		// with the x offset and the other two rotations negated. Keep the two in step when
		// editing.
		RightBoot.m_171599_("Right_Leg_Wing_3_r1",
				CubeListBuilder.m_171558_().m_171514_(6, 16).m_171480_().m_171488_(1.2916F, -1.5611F, 0.025F, 0.0F, 6.0F, 9.0F,
						new CubeDeformation(1.3F)).m_171555_(false),
				PartPose.m_171423_(-2.0F, 10.6F, 0.0F, 0.55F, 0.2F, -2.05F));

		// The left boot is the right one's twin at x 1.9, with the same boxes and texture offsets.
		PartDefinition LeftBoot = partdefinition.m_171599_("LeftBoot",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F,
						new CubeDeformation(0.9F)).m_171514_(16, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F,
								new CubeDeformation(1.21F)),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// The wing is 0 wide on x, so it is a flat 6 by 9 plane grown by 1.3; its x start of
		// -1.2916 is the negative of the right wing's 1.2916.
		LeftBoot.m_171599_("Left_Leg_Wing_3_r1",
				CubeListBuilder.m_171558_().m_171514_(6, 16).m_171488_(-1.2916F, -1.5611F, 0.025F, 0.0F, 6.0F, 9.0F,
						new CubeDeformation(1.3F)),
				PartPose.m_171423_(2.0F, 10.6F, 0.0F, 0.55F, -0.2F, 2.05F));
		// On the 32 by 32 texture every area fits. The boot boxes use u 0 to 16 and u 16 to 32
		// over v 0 to 16. The wing uses u 6 to 24 over v 16 to 31, because a box takes 2 times
		// (depth plus width) across and depth plus height down.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Empty, so the up pose never changes with the entity's movement.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// The right boot is drawn first, then the left, with identical colour and light.
		RightBoot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftBoot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
