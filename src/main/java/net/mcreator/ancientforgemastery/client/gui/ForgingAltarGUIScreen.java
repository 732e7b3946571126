/*
 * Draws the forging altar's upgrade screen for the player in the menu passed to the constructor,
 * and sends an upgrade request when its button is pressed. Nearly every visible element is gated
 * by a procedure that takes that player, and these gates are re-run on every frame. The background
 * method layers textures, the label method writes level, material and attribute text, and the main
 * draw method adds hover tooltips. The button is built in m_7856_, shown only while
 * UpgradeButtonDisplayProcedure allows it, and stored in the menu's shared guistate map.
 */
package net.mcreator.ancientforgemastery.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.mcreator.ancientforgemastery.network.ForgingAltarGUIButtonMessage;
import net.mcreator.ancientforgemastery.procedures.AttrDisplay1Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrDisplay2Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrDisplay3Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrDisplay4Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrTooltip1Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrTooltip2Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrTooltip3Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrTooltip4Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrValue1Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrValue2Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrValue3Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrValue4Procedure;
import net.mcreator.ancientforgemastery.procedures.CMLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.CMLvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.EOVLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.EOVLvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.ETLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.ETLvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.EWLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.EWLvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.HHLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.HHLvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.IGLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.IGLvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.LevelTextProcedure;
import net.mcreator.ancientforgemastery.procedures.Material1Text00Procedure;
import net.mcreator.ancientforgemastery.procedures.Material1Text0Procedure;
import net.mcreator.ancientforgemastery.procedures.Material1TextRequiredProcedure;
import net.mcreator.ancientforgemastery.procedures.Material2Text00Procedure;
import net.mcreator.ancientforgemastery.procedures.Material2Text0Procedure;
import net.mcreator.ancientforgemastery.procedures.MaterialsDisplayProcedure;
import net.mcreator.ancientforgemastery.procedures.MaxLevelDisplayProcedure;
import net.mcreator.ancientforgemastery.procedures.RCLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.RCLvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.SBLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.SBLvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.SOVLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.SOVLvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.TOULvlMaxProcedure;
import net.mcreator.ancientforgemastery.procedures.UpgradeButtonDisplayProcedure;
import net.mcreator.ancientforgemastery.procedures.WLLvlBaseProcedure;
import net.mcreator.ancientforgemastery.procedures.WLLvlMaxProcedure;
import net.mcreator.ancientforgemastery.world.inventory.ForgingAltarGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The container supplies the world, block position and player, and every procedure call in this
 * screen reads from them.
 */
public class ForgingAltarGUIScreen extends AbstractContainerScreen<ForgingAltarGUIMenu> {
	/**
	 * This is the menu's static map, not a copy, so every screen instance writes into the same
	 * map; entries written in m_7856_ stay there after this screen closes.
	 */
	private final static HashMap<String, Object> guistate = ForgingAltarGUIMenu.guistate;
	private final Level world;
	/**
	 * The altar position copied from the container; it goes only into the button message, never
	 * into drawing.
	 */
	private final int x, y, z;
	private final Player entity;
	/**
	 * Package-private and replaced each time m_7856_ runs, so it always points at the most
	 * recently built button.
	 */
	ImageButton imagebutton_upgrade_button;

	public ForgingAltarGUIScreen(ForgingAltarGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two sizes are also the width and height of the main texture drawn in m_7286_, so
		// changing them stretches or crops that texture.
		this.f_97726_ = 176;
		this.f_97727_ = 194;
	}

	/**
	 * Only the main texture is held in a field; all the other textures build a new
	 * ResourceLocation on every frame in which they are drawn.
	 */
	private static final ResourceLocation texture = new ResourceLocation("ancient_forgemastery:textures/screens/forging_altar_gui.png");

	/**
	 * Calls m_280273_, then the superclass draw, then m_280072_, and only after those the
	 * tooltips, so a tooltip is drawn over everything that came before it.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
		// The level tooltip is gated by AttrDisplay1Procedure, the same check that shows
		// level_base.png in m_7286_.
		if (AttrDisplay1Procedure.execute(entity)) {
			// All the hover checks use strict inequalities against f_97735_ and f_97736_, so the
			// edges are excluded. Here the mouse must be 31 to 42 to the right of f_97735_ and 65
			// to 79 below f_97736_.
			if (mouseX > f_97735_ + 30 && mouseX < f_97735_ + 43 && mouseY > f_97736_ + 64 && mouseY < f_97736_ + 80)
				guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level"), mouseX, mouseY);
		}
		if (AttrDisplay1Procedure.execute(entity)) {
			// The four attribute boxes share one column, 75 to 90 to the right of f_97735_, and
			// step down 21 pixels each. Their open ranges leave gaps, for example at offset 33 or
			// 34 no box matches.
			if (mouseX > f_97735_ + 74 && mouseX < f_97735_ + 91 && mouseY > f_97736_ + 14 && mouseY < f_97736_ + 33)
				guiGraphics.m_280557_(f_96547_, Component.m_237113_(AttrTooltip1Procedure.execute(entity)), mouseX, mouseY);
		}
		if (AttrDisplay2Procedure.execute(entity)) {
			if (mouseX > f_97735_ + 74 && mouseX < f_97735_ + 91 && mouseY > f_97736_ + 35 && mouseY < f_97736_ + 54)
				guiGraphics.m_280557_(f_96547_, Component.m_237113_(AttrTooltip2Procedure.execute(entity)), mouseX, mouseY);
		}
		if (AttrDisplay3Procedure.execute(entity)) {
			if (mouseX > f_97735_ + 74 && mouseX < f_97735_ + 91 && mouseY > f_97736_ + 56 && mouseY < f_97736_ + 75)
				guiGraphics.m_280557_(f_96547_, Component.m_237113_(AttrTooltip3Procedure.execute(entity)), mouseX, mouseY);
		}
		if (AttrDisplay4Procedure.execute(entity)) {
			if (mouseX > f_97735_ + 74 && mouseX < f_97735_ + 91 && mouseY > f_97736_ + 77 && mouseY < f_97736_ + 96)
				guiGraphics.m_280557_(f_96547_, Component.m_237113_(AttrTooltip4Procedure.execute(entity)), mouseX, mouseY);
		}
	}

	/**
	 * Draws in a fixed order, so a later texture covers an earlier one. For each item, the max
	 * variant comes after its base variant and wins at the same spot if both gates pass.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader colour to opaque white and turns on default blending, so the
		// transparent parts of the overlays show what lies beneath.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The main texture is drawn at its full 176 by 194 size and takes its source size from the
		// same fields.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		// This base is 20 pixels taller than the main area and starts 20 pixels above it, so it
		// extends 20 pixels past the top edge.
		guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/forging_altar_base.png"), this.f_97735_ + 0, this.f_97736_ + -20, 0, 0, 176, 214, 176, 214);

		// Sits at x offset -56 with width 56, so the materials panel ends exactly at the left edge
		// of the main area.
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/materials_base.png"), this.f_97735_ + -56, this.f_97736_ + 11, 0, 0, 56, 91, 56, 91);

		if (AttrDisplay1Procedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/level_base.png"), this.f_97735_ + 15, this.f_97736_ + 29, 0, 0, 44, 51, 44, 51);

		// Same spot and size as level_base.png, so when both gates pass the max-level image covers
		// the normal one.
		if (MaxLevelDisplayProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/max_level_base.png"), this.f_97735_ + 15, this.f_97736_ + 29, 0, 0, 44, 51, 44, 51);

		// All item panels start at offset (74, 15) and are 92 wide; only their heights differ (19,
		// 40, 61 or 82). If several gates pass, they stack at one origin, and the last one drawn
		// stays visible.
		if (CMLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/collector_medallion_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (CMLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/collector_medallion_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (EOVLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/elixir_of_vitality_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 19, 92, 19);

		if (EOVLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/elixir_of_vitality_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 19, 92, 19);

		if (HHLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/howling_helmet_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (HHLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/howling_helmet_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (WLLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/warping_lantern_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (WLLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/warping_lantern_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (RCLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/ravaging_claws_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 61, 92, 61);

		if (RCLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/ravaging_claws_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 61, 92, 61);

		if (SOVLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/shield_of_vindication_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (SOVLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/shield_of_vindication_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (EWLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/echoing_ward_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 82, 92, 82);

		if (EWLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/echoing_ward_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 82, 92, 82);

		if (IGLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/ironbound_gauntlet_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (IGLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/ironbound_gauntlet_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (ETLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/enchanting_tome_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 19, 92, 19);

		if (ETLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/enchanting_tome_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 19, 92, 19);

		// Totem of undying has only a max variant here, so no base panel is drawn for it.
		if (TOULvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/totem_of_undying_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 19, 92, 19);

		if (SBLvlBaseProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/spectral_boots_lvl_base.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		if (SBLvlMaxProcedure.execute(entity))
			guiGraphics.m_280163_(new ResourceLocation("ancient_forgemastery:textures/screens/spectral_boots_lvl_max.png"), this.f_97735_ + 74, this.f_97736_ + 15, 0, 0, 92, 40, 92, 40);

		// Blending is turned off again so that the state enabled above does not carry over into
		// later drawing.
		RenderSystem.disableBlend();
	}

	/**
	 * Key code 256 is handled here: it calls m_6915_ on the client's f_91074_ and returns true, so
	 * the superclass never sees that key. Any other key goes to the superclass.
	 */
	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Unlike m_7286_, these coordinates add no f_97735_ or f_97736_ offset. The negative x values
	 * put the material text inside the panel drawn left of the main area.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Each two-colour pair draws the same string twice, one pixel apart: first at (35, 70),
		// then on top at (34, 69). The first copy shows as an edge below and right of the second.
		if (AttrDisplay1Procedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, LevelTextProcedure.execute(entity), 35, 70, -11580593, false);
		if (AttrDisplay1Procedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, LevelTextProcedure.execute(entity), 34, 69, -5921371, false);
		// Drawn last, at the same spot as the front copy, so at max level this colour covers the
		// normal one while the offset copy stays.
		if (MaxLevelDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, LevelTextProcedure.execute(entity), 34, 69, -274823, false);
		// The three first-row material strings share y 31 and differ only in x (-46, -40, -34), so
		// their lengths decide whether they overlap.
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, Material1Text0Procedure.execute(world, entity), -40, 31, -5921371, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, Material1Text00Procedure.execute(world, entity), -46, 31, -5921371, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, Material1TextRequiredProcedure.execute(entity), -34, 31, -5921371, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, Material2Text0Procedure.execute(world, entity), -40, 52, -5921371, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, Material2Text00Procedure.execute(world, entity), -46, 52, -5921371, false);
		// The attribute values are gated by MaterialsDisplayProcedure, not by the AttrDisplay
		// procedures that gate their tooltips. Each value sits one row step (21 pixels) below the
		// last, with a one-pixel offset copy drawn first.
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, AttrValue1Procedure.execute(entity), 96, 22, -12960696, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, AttrValue1Procedure.execute(entity), 95, 21, -5921371, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, AttrValue2Procedure.execute(entity), 96, 43, -12960696, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, AttrValue2Procedure.execute(entity), 95, 42, -5921371, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, AttrValue3Procedure.execute(entity), 96, 64, -12960696, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, AttrValue3Procedure.execute(entity), 95, 63, -5921371, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, AttrValue4Procedure.execute(entity), 96, 85, -12960696, false);
		if (MaterialsDisplayProcedure.execute(entity))
			guiGraphics.m_280056_(this.f_96547_, AttrValue4Procedure.execute(entity), 95, 84, -5921371, false);
	}

	/**
	 * The button position is computed from f_97735_ and f_97736_ when this method runs, after the
	 * superclass call. It then stays fixed until the method runs again.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// 30 by 18 on screen, read from a 30 by 36 atlas. The argument 18 is the vertical texture
		// offset ImageButton uses for its hover image, so the two 18-pixel states fill the atlas
		// height.
		imagebutton_upgrade_button = new ImageButton(this.f_97735_ + -39, this.f_97736_ + 71, 30, 18, 0, 0, 18,
				new ResourceLocation("ancient_forgemastery:textures/screens/atlas/imagebutton_upgrade_button.png"), 30, 36, e -> {
					// The gate is checked again on press, because the button is only hidden by its
					// draw override; without this check a click on the hidden button would still
					// send the request.
					if (UpgradeButtonDisplayProcedure.execute(world, entity)) {
						AncientForgemasteryMod.PACKET_HANDLER.sendToServer(new ForgingAltarGUIButtonMessage(0, x, y, z));
						// After the packet is sent, the same action also runs on this client with
						// button id 0 and the altar position, so the local state follows the
						// request at once.
						ForgingAltarGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
					}
				}) {
			// Skips all drawing while the procedure returns false, which hides the button for that
			// frame.
			@Override
			public void m_88315_(GuiGraphics guiGraphics, int gx, int gy, float ticks) {
				if (UpgradeButtonDisplayProcedure.execute(world, entity))
					super.m_88315_(guiGraphics, gx, gy, ticks);
			}
		};
		// Each build replaces the entry under this key in the shared map. The button is then
		// passed to m_142416_.
		guistate.put("button:imagebutton_upgrade_button", imagebutton_upgrade_button);
		this.m_142416_(imagebutton_upgrade_button);
	}
}
