// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	public Minecraft f_96541_; // minecraft
	public Font f_96547_; // font
	public int width, height;
	public final List<AbstractWidget> renderables = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	// Shift is the sneak key's physical key; with no client there is no keyboard.
	public static boolean hasShiftDown() {
		Minecraft minecraft = Minecraft.getInstance();
		// Minecraft reads the left and right Shift keys directly, whatever the sneak binding; here
		// a rebound sneak key counts as Shift.
		return minecraft != null && minecraft.options.keyShift.isDown();
	}

	public static boolean m_96638_() {
		return hasShiftDown();
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.font;
		this.width = width;
		this.height = height;
		renderables.clear();
		m_7856_();
	}

	// init
	protected void m_7856_() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return widget;
	}

	protected <T extends AbstractWidget> T m_142416_(T widget) {
		return addRenderableWidget(widget);
	}

	// render
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : renderables)
			widget.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	// renderBackground: the dimmed world behind the screen leaves nothing to record
	public void m_280273_(GuiGraphics graphics) {
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (AbstractWidget widget : List.copyOf(renderables))
			if (widget.mouseClicked(mouseX, mouseY, button))
				return true;
		return false;
	}

	// keyPressed: Escape closes
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Escape always closes here; Minecraft first asks shouldCloseOnEsc and also forwards keys
		// to the focused widget.
		if (key == 256) {
			m_7379_();
			return true;
		}
		return false;
	}

	// onClose
	public void m_7379_() {
		f_96541_.setScreen(null);
	}

	public void removed() {
	}
}
