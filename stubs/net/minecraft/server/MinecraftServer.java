// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

// A dedicated server in this process: overworld, nether and end, players, game rules,
// advancements, scoreboard and commands. It is also the console: what commands send back to
// it is printed. Vanilla commands that the dispatcher doesn't know are recorded in
// executedCommands and not carried out.
public class MinecraftServer implements CommandSource {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList;
	private final GameRules gameRules = new GameRules();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final Scoreboard scoreboard = new Scoreboard();
	private final Commands commands = new Commands();
	private final RegistryAccess.Frozen registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
	private final LootDataManager lootData = new LootDataManager();
	public final List<String> executedCommands = new ArrayList<>();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final Thread serverThread = Thread.currentThread();
	private int runningTask;
	private int tickCount;
	private boolean running = true;

	// Makes the levels, then fires ServerStartingEvent and RegisterCommandsEvent, as a server
	// start does.
	public MinecraftServer() {
		ServerLifecycleHooks.setCurrentServer(this);
		// a client view still on an earlier server leaves it
		if (Minecraft.getInstance() != null) Minecraft.getInstance().disconnect();
		playerList = new PlayerList(this);
		for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(this, key));
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
	}

	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public ServerLevel m_129783_() { return overworld(); }

	@Nullable
	public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

	public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
	public Iterable<ServerLevel> m_129785_() { return getAllLevels(); }

	public PlayerList getPlayerList() { return playerList; }

	public GameRules getGameRules() { return gameRules; }
	public GameRules m_129900_() { return getGameRules(); }

	public ServerAdvancementManager getAdvancements() { return advancements; }
	public ServerAdvancementManager m_129889_() { return getAdvancements(); }

	public Scoreboard getScoreboard() { return scoreboard; }

	public Commands getCommands() { return commands; }
	public Commands m_129892_() { return getCommands(); }

	public RegistryAccess.Frozen registryAccess() { return registryAccess; }

	public LootDataManager getLootData() { return lootData; }

	public int getTickCount() { return tickCount; }

	// A player of this name joins (offline-mode UUID from the name).
	public ServerPlayer login(String name) { return playerList.placeNewPlayer(PlayerList.offlineProfile(name)); }

	// The console's source: permission 4, in the overworld.
	public CommandSourceStack createCommandSourceStack() {
		// Placed at the origin here; Minecraft's console source sits at the overworld's shared
		// spawn position.
		return new CommandSourceStack(this, Vec3.ZERO, Vec2.ZERO, overworld(), 4, "Server", Component.literal("Server"), this, null);
	}

	// Runs a console command line; the results are printed through this source.
	public int runCommand(String command) { return commands.performPrefixedCommand(createCommandSourceStack(), command); }

	// On the server thread, outside a running task, the work runs now; otherwise it waits for
	// the start of the next tick.
	public void execute(Runnable task) {
		if (Thread.currentThread() == serverThread && runningTask == 0) task.run();
		else tasks.add(task);
	}

	private void runAllTasks() {
		Runnable task;
		while ((task = tasks.poll()) != null) {
			runningTask++;
			try { task.run(); } finally { runningTask--; }
		}
	}

	public void tick() { tickServer(() -> true); }

	// One game tick: queued tasks, ServerTickEvent START, every level's tick, ServerTickEvent
	// END, then the client view's tick when this process hosts one.
	public void tickServer(BooleanSupplier haveTime) {
		runAllTasks();
		tickCount++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, haveTime, this));
		// Only the levels tick here; Minecraft also ticks the function manager, the network
		// connection and the player list, and autosaves.
		for (ServerLevel level : new ArrayList<>(levels.values())) level.tick(haveTime);
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, haveTime, this));
		Minecraft mc = Minecraft.getInstance();
		if (mc != null) mc.tick();
	}

	// Players leave (and are saved), the server stops being the current one.
	public void stopServer() {
		running = false;
		for (ServerPlayer p : new ArrayList<>(playerList.getPlayers())) playerList.remove(p);
		if (ServerLifecycleHooks.getCurrentServer() == this) ServerLifecycleHooks.setCurrentServer(null);
	}

	/**
	 * Printed to standard output here, where Minecraft writes it to the server log.
	 */
	@Override
	public void sendSystemMessage(Component message) { System.out.println(message.getString()); }

	@Override
	public boolean acceptsSuccess() { return true; }

	@Override
	public boolean acceptsFailure() { return true; }

	@Override
	public boolean shouldInformAdmins() { return true; }
}
