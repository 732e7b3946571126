/*
 * Opens the altar's menu through Forge's NetworkHooks, which builds the server menu from the
 * MenuProvider and sends the open request to the client. The same BlockPos serves both the server
 * menu and the client's copy, so both menus point at one altar.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.world.inventory.ForgingAltarGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

public class FAOpenGUIProcedure {
	/**
	 * Opens the altar menu at x, y, z for a server player. The position also goes to the client,
	 * whose menu reads it back from the buffer. Other entities, and the client side, do nothing.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof ServerPlayer _ent) {
			BlockPos _bpos = BlockPos.m_274561_(x, y, z);
			// With the BlockPos overload, openScreen writes just the position into the open
			// packet, so the client side of ForgingAltarGUIMenu must read it in that form.
			NetworkHooks.openScreen(_ent, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Forging Altar");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The server-side menu, while the client builds its own from the position sent
					// with openScreen.
					return new ForgingAltarGUIMenu(id, inventory, _bpos);
				}
			}, _bpos);
		}
	}
}
