// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected final T menu;
	protected final Component playerInventoryTitle;
	public int f_97726_ = 176; // imageWidth
	public int f_97727_ = 166; // imageHeight
	public int f_97735_; // leftPos
	public int f_97736_; // topPos
	protected int titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY;
	protected Slot hoveredSlot;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = Component.translatable("container.inventory");
	}

	public T getMenu() {
		return menu;
	}

	// init: centre the panel
	@Override
	protected void m_7856_() {
		f_97735_ = (width - f_97726_) / 2;
		f_97736_ = (height - f_97727_) / 2;
		inventoryLabelY = f_97727_ - 94;
	}

	// render: background, widgets, then the labels relative to the panel
	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		m_7286_(graphics, partialTick, mouseX, mouseY);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		hoveredSlot = null;
		for (Slot slot : menu.slots)
			if (mouseX >= f_97735_ + slot.x - 1 && mouseX < f_97735_ + slot.x + 17 && mouseY >= f_97736_ + slot.y - 1 && mouseY < f_97736_ + slot.y + 17)
				hoveredSlot = slot;
		graphics.translate(f_97735_, f_97736_);
		m_280003_(graphics, mouseX, mouseY);
		graphics.translate(-f_97735_, -f_97736_);
	}

	// renderBg
	protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	// renderLabels
	protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.drawString(f_96547_, title.getString(), titleLabelX, titleLabelY, 4210752, false);
		graphics.drawString(f_96547_, playerInventoryTitle.getString(), inventoryLabelX, inventoryLabelY, 4210752, false);
	}

	// renderTooltip: the hovered slot's item
	protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
		if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem())
			graphics.renderTooltip(f_96547_, hoveredSlot.getItem(), mouseX, mouseY);
	}

	// keyPressed: the inventory key closes too
	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		if (super.m_7933_(key, scanCode, modifiers))
			return true;
		// Only Escape and the inventory key act here; Minecraft's container screen also handles
		// hotbar number keys, pick-block and drop on the hovered slot.
		if (f_96541_.options.keyInventory.matches(key, scanCode)) {
			m_7379_();
			return true;
		}
		return false;
	}

	@Override
	public void m_7379_() {
		f_96541_.player.closeContainer();
		super.m_7379_();
	}
}
