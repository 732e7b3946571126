// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// The client, in the server's process. It exists only when the mod is loaded as a client
// (start()); connect(ServerPlayer) makes its player and level the view of that server player.
public class Minecraft {
	// scaled size of the game window (854x480 at GUI scale 2)
	public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
	private static Minecraft instance;

	public LocalPlayer player;
	public LocalPlayer f_91074_;
	public ClientLevel level;
	public Screen screen;
	public Screen f_91080_;
	public final Options options = new Options();
	public final Options f_91066_ = options;
	public final Font font = new Font();
	public final ParticleEngine particleEngine = new ParticleEngine();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final ModelManager modelManager = new ModelManager();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	private final EntityModelSet entityModels = new EntityModelSet();
	private ClientPacketListener connection;

	public static Minecraft getInstance() {
		return instance;
	}

	public static Minecraft m_91087_() {
		return getInstance();
	}

	// stand-in: the client comes up (loaded as client); does nothing when it is up already
	public static Minecraft start() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	// stand-in: no client (loaded as a dedicated server)
	public static void stop() {
		instance = null;
	}

	// stand-in: the client joins as this server player, or follows it to a new object or dimension
	public LocalPlayer connect(ServerPlayer serverPlayer) {
		if (level == null || level.serverLevel != serverPlayer.level()) {
			level = new ClientLevel(serverPlayer.level());
			particleEngine.setLevel(level);
		}
		connection = new ClientPacketListener(serverPlayer.getServer());
		if (player != null && player.getUUID().equals(serverPlayer.getUUID()))
			player.retarget(level, serverPlayer);
		else {
			setScreen(null);
			player = new LocalPlayer(this, level, serverPlayer);
		}
		f_91074_ = player;
		return player;
	}

	// stand-in: the client leaves its server (a new server starts in the same process)
	public void disconnect() {
		setScreen(null);
		player = null;
		f_91074_ = null;
		level = null;
		connection = null;
		particleEngine.setLevel(null);
	}

	// stand-in: the client side of the server opening a menu: the client's own copy of the menu,
	// built by its type from the extra data on the client player's inventory, and the screen bound
	// to that type
	public Screen openMenuScreen(MenuType<?> type, int containerId, Component title, FriendlyByteBuf extraData) {
		if (player == null)
			return null;
		Inventory inventory = player.clientInventory();
		AbstractContainerMenu menu = extraData == null ? type.create(containerId, inventory) : type.create(containerId, inventory, extraData);
		player.containerMenu = menu;
		player.f_36096_ = menu;
		return MenuScreens.create(type, this, menu, title);
	}

	/**
	 * A null screen simply clears the screen here, where Minecraft puts up the title screen when
	 * there is no level, or the death screen for a dead player; init always gets the fixed GUI
	 * size rather than the window's scaled size.
	 */
	public void setScreen(Screen screen) {
		if (this.screen != null)
			this.screen.removed();
		this.screen = screen;
		f_91080_ = screen;
		if (screen != null)
			screen.init(this, GUI_WIDTH, GUI_HEIGHT);
	}

	// stand-in: one client tick. The player follows its server player, an open container screen
	// takes the server menu's slot contents (or closes with it), particles age.
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (player != null) {
			player.syncFromServer();
			if (screen instanceof AbstractContainerScreen<?> containerScreen)
				syncMenu(containerScreen.getMenu(), player.getServerPlayer().containerMenu);
		}
		particleEngine.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	private void syncMenu(AbstractContainerMenu client, AbstractContainerMenu server) {
		if (server.containerId != client.containerId) {
			player.clientSideCloseContainer();
			return;
		}
		for (int i = 0; i < client.slots.size() && i < server.slots.size(); i++) {
			ItemStack stack = server.slots.get(i).getItem();
			if (!ItemStack.matches(stack, client.slots.get(i).getItem()))
				client.slots.get(i).set(stack.copy());
		}
		client.setCarried(server.getCarried().copy());
	}

	public ClientPacketListener getConnection() {
		return connection;
	}

	public ClientPacketListener m_91403_() {
		return getConnection();
	}

	public ItemRenderer getItemRenderer() {
		return itemRenderer;
	}

	public ItemRenderer m_91291_() {
		return getItemRenderer();
	}

	public ModelManager getModelManager() {
		return modelManager;
	}

	public ModelManager m_91304_() {
		return getModelManager();
	}

	public BlockRenderDispatcher getBlockRenderer() {
		return blockRenderer;
	}

	public BlockRenderDispatcher m_91289_() {
		return getBlockRenderer();
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	public EntityModelSet m_167973_() {
		return getEntityModels();
	}
}
