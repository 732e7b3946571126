// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new PlayMessages.SpawnEntity(entity); }

	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) { openScreen(player, containerSupplier, buf -> {}); }

	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) { openScreen(player, containerSupplier, buf -> buf.writeBlockPos(pos)); }

	// The server opens the menu for the player; the extra data goes with the open message to the
	// player's client, which builds its own copy of the menu from it and shows its screen (when
	// this process hosts that player's client view).
	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
		if (player.level().isClientSide()) return;
		if (player.containerMenu != player.inventoryMenu) player.closeContainer();
		player.nextContainerCounter();
		int containerId = player.containerCounter;
		FriendlyByteBuf extraData = new FriendlyByteBuf();
		extraDataWriter.accept(extraData);
		AbstractContainerMenu menu = containerSupplier.createMenu(containerId, player.getInventory(), player);
		if (menu == null) return;
		player.initMenu(menu);
		Minecraft mc = Minecraft.getInstance();
		// No packet is sent and no PlayerContainerEvent.Open is posted, unlike Forge, and the
		// extra data has no size limit. The client screen opens only when this same process shows
		// that player.
		if (mc != null && mc.player != null && mc.player.getUUID().equals(player.getUUID())) mc.openMenuScreen(menu.getType(), containerId, containerSupplier.getDisplayName(), extraData);
	}
}
