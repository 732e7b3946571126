// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;

// The client's own player: a separate entity (own capabilities) with the server player's UUID,
// sharing its Inventory and abilities and copying its position and motion on each client tick.
public class LocalPlayer extends AbstractClientPlayer {
	public final Minecraft minecraft;
	private ServerPlayer serverPlayer;

	public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer serverPlayer) {
		super(level, serverPlayer.getGameProfile());
		this.minecraft = minecraft;
		this.serverPlayer = serverPlayer;
		syncFromServer();
	}

	// stand-in: the server player this client player mirrors
	public ServerPlayer getServerPlayer() {
		return serverPlayer;
	}

	// stand-in: follow a new server player object (respawn) or level (dimension change)
	public void retarget(ClientLevel level, ServerPlayer serverPlayer) {
		this.serverPlayer = serverPlayer;
		setLevel(level);
		syncFromServer();
	}

	// stand-in: copy where the server player is and how it moves
	public void syncFromServer() {
		ServerPlayer from = serverPlayer;
		setPos(from.getX(), from.getY(), from.getZ());
		setDeltaMovement(from.getDeltaMovement());
		setYRot(from.getYRot());
		setXRot(from.getXRot());
		setYHeadRot(from.getYHeadRot());
		setOnGround(from.onGround());
		setShiftKeyDown(from.isShiftKeyDown());
		setPose(from.getPose());
		setHealth(from.getHealth()); // the game sends the health to its own client
	}

	@Override
	public Inventory getInventory() {
		return serverPlayer.getInventory();
	}

	// The inventory the client's own menus are built on: the shared Inventory belongs to the server
	// player, so a menu built on it would act as the server. This one belongs to this client player
	// and holds copies of the shared contents (an open screen's menu keeps them in step).
	public Inventory clientInventory() {
		Inventory own = super.getInventory(), shared = getInventory();
		for (int i = 0; i < shared.getContainerSize(); i++)
			own.setItem(i, shared.getItem(i).copy());
		own.selected = shared.selected;
		return own;
	}

	@Override
	public Abilities getAbilities() {
		return serverPlayer.getAbilities();
	}

	// Tells the server the menu closed, then closes it here.
	@Override
	public void closeContainer() {
		// Calls the server player directly, unlike Minecraft, which sends a container-close packet
		// over the connection.
		serverPlayer.closeContainer();
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		containerMenu = inventoryMenu;
		f_36096_ = inventoryMenu;
		minecraft.setScreen(null);
	}
}
