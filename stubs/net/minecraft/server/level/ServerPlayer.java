// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.server.level;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	public final MinecraftServer server, f_8924_;
	public final ServerPlayerGameMode gameMode, f_8941_;
	// set by the ServerGamePacketListenerImpl constructor, under both names
	@Nullable public ServerGamePacketListenerImpl connection, f_8906_;
	private PlayerAdvancements advancements = new PlayerAdvancements(this);
	@Nullable private ServerStatsCounter stats;
	public int containerCounter;
	private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
	@Nullable private BlockPos respawnPosition;
	private float respawnAngle;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, level.getSharedSpawnPos(), level.getSharedSpawnAngle(), profile);
		this.server = f_8924_ = server;
		this.gameMode = f_8941_ = new ServerPlayerGameMode(this);
	}

	@Override public MinecraftServer getServer() { return server; }
	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	public PlayerAdvancements getAdvancements() { return advancements; }
	public PlayerAdvancements m_8960_() { return getAdvancements(); }
	public ServerStatsCounter getStats() { if (stats == null) stats = new ServerStatsCounter(server, null); return stats; }
	public ServerStatsCounter m_8951_() { return getStats(); }

	// game mode
	@Override public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
	@Override public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }

	// messages: overlay = shown on the action bar
	public void sendSystemMessage(Component text, boolean overlay) { messages.add(new Message(text, overlay)); }

	// moving, within the level or to another one
	@Override public void teleportTo(double x, double y, double z) { teleportTo(serverLevel(), x, y, z, getYRot(), getXRot()); }
	public void teleportTo(ServerLevel to, double x, double y, double z, float yRot, float xRot) {
		ServerLevel from = serverLevel();
		// Riding isn't stopped here; Minecraft's teleportTo dismounts the player first, for both
		// kinds of move.
		if (to == from) {
			if (connection != null) connection.teleport(x, y, z, yRot, xRot); else moveTo(x, y, z, yRot, xRot);
			return;
		}
		from.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
		unsetRemoved();
		moveTo(x, y, z, yRot, xRot);
		setLevel(to);
		to.addDuringCommandTeleport(this);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), to.dimension()));
	}

	// the drop key (a client's DROP_ITEM action): the selected item goes through Forge's toss hook
	public boolean drop(boolean all) { return ForgeHooks.onPlayerTossEvent(this, getInventory().removeFromSelected(all), false) != null; }

	// a dropped item goes into the level, or into the captured drops while dying (Forge)
	@Override
	@Nullable
	public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrower) {
		ItemEntity item = super.drop(stack, dropAround, includeThrower);
		if (item == null) return null;
		if (captureDrops() != null) captureDrops().add(item); else level().addFreshEntity(item);
		return item;
	}

	// menus: each opened menu gets the next id (1 to 100)
	public void nextContainerCounter() { containerCounter = containerCounter % 100 + 1; }
	@Override
	public OptionalInt openMenu(@Nullable MenuProvider provider) {
		if (provider == null) return OptionalInt.empty();
		if (containerMenu != inventoryMenu) closeContainer();
		nextContainerCounter();
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		// Returns empty silently here; Minecraft also tells a spectator that the container can't
		// be opened.
		if (menu == null) return OptionalInt.empty();
		initMenu(menu);
		return OptionalInt.of(containerCounter);
	}

	// the game mode is saved with the player
	@Override protected void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.putString("playerGameType", gameMode.getGameModeForPlayer().name()); }
	/**
	 * Saved here as the enum name, a string tag (type 8); Minecraft writes playerGameType as an
	 * int id, which this reading skips.
	 */
	@Override protected void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); if (tag.contains("playerGameType", 8)) gameMode.changeGameModeForPlayer(GameType.valueOf(tag.getString("playerGameType"))); }

	@Override
	public void tick() {
		super.tick();
		if (connection != null) connection.tick();
		containerMenu.broadcastChanges();
	}

	// where the player respawns (set by beds and anchors in the game; none by default)
	public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }
	@Nullable public BlockPos getRespawnPosition() { return respawnPosition; }
	public float getRespawnAngle() { return respawnAngle; }
	public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage) {
		// forced and sendMessage are ignored here; Minecraft keeps forced, posts Forge's spawn-set
		// event and, with sendMessage, tells the player the spawn point was set.
		respawnDimension = pos == null ? Level.OVERWORLD : dimension;
		respawnPosition = pos;
		respawnAngle = pos == null ? 0.0F : angle;
	}

	// respawn and return from the End: the new player takes over from the old one what the game
	// hands on (the caller, PlayerList.respawn, then posts Forge's PlayerEvent.Clone)
	public void restoreFrom(ServerPlayer old, boolean keepEverything) {
		gameMode.setGameModeForPlayer(old.gameMode.getGameModeForPlayer(), old.gameMode.getPreviousGameModeForPlayer());
		if (keepEverything || level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY) || old.isSpectator()) {
			getInventory().replaceWith(old.getInventory());
			experienceLevel = old.experienceLevel;
			totalExperience = old.totalExperience;
			experienceProgress = old.experienceProgress;
		}
		if (keepEverything) { setHealth(old.getHealth()); foodData = old.foodData; }
		// The ender chest contents and recipe book aren't carried over here; Minecraft's
		// restoreFrom always hands them to the new player.
		advancements = old.advancements;
		advancements.setPlayer(this);
		stats = old.stats;
		CompoundTag persisted = old.getPersistentData();
		if (persisted.contains(PERSISTED_NBT_TAG)) getPersistentData().put(PERSISTED_NBT_TAG, persisted.get(PERSISTED_NBT_TAG));
		setRespawnPosition(old.respawnDimension, old.respawnPosition, old.respawnAngle, false, false);
	}
}
