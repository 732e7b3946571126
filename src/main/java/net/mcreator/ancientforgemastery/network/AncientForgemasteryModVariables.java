/*
 * Gives every player one PlayerVariables object through a Forge capability. The provider creates
 * and serializes it, the event handlers copy it across player clones and push it to the client,
 * and the sync message carries it as one CompoundTag. Other code reads and writes the public
 * fields directly and must call syncPlayerVariables itself after a change, since only login,
 * respawn and dimension change sync on their own. writeNBT and readNBT must list the same keys: a
 * field missing from either is not saved, copied or synced.
 */
package net.mcreator.ancientforgemastery.network;

import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Per-player state kept in a capability on every player. It is saved with the player, copied to
 * the new player on respawn, and synced to that player's client.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AncientForgemasteryModVariables {
	/**
	 * Resolved by its token, and it becomes usable once registerCapabilities below has registered
	 * PlayerVariables.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Adds the sync message to the mod's channel at common setup, with the codec and handler
		// below.
		AncientForgemasteryMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Server side only. If the capability is absent, a fresh default set is sent, so the
			// client is reset to defaults.
			if (!event.getEntity().level().isClientSide())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			// Respawn and dimension change give the client a new player object whose copy starts
			// at defaults, so the values are sent again.
			if (!event.getEntity().level().isClientSide())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().level().isClientSide())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		/**
		 * Every value goes to the new player, after death too: VarRespawnedProcedure reads
		 * PLAYER_TEAM after the respawn.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// After a death the old player's capabilities are invalidated; revive them to read.
			event.getOriginal().reviveCaps();
			// If the old player has no capability, defaults are copied, which resets the new
			// player.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// The copy goes through NBT, so the new player gets exactly the values writeNBT lists
			// and nothing else.
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(clone -> clone.readNBT(original.writeNBT()));
		}
	}

	@Mod.EventBusSubscriber
	public static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Attached on both sides, so the client player also holds a copy for the sync message
			// to fill.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("ancient_forgemastery", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * One LazyOptional wraps the one PlayerVariables, so every caller gets the same object.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Answers only for this capability, whatever the side argument, including the null
			// that callers here pass.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			// Called when the player is saved, and deserializeNBT restores the same keys on load.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		public boolean EW_ON_WARDLET = false;
		public boolean EW_ON_WARDLING = false;
		public boolean HH_ON = false;
		public boolean RC_ON = false;
		public boolean SB_ON = false;
		public double EW_COOLDOWN = 0;
		public double HH_COOLDOWN = 0;
		public double HH_DURATION = 0;
		public double RC_COOLDOWN = 0;
		public double SB_DURATION = 0;
		public double SB_OFFTICK = 0;
		public String PLAYER_TEAM = "";

		/**
		 * Sends these values to the client of the given player; other entities get nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				AncientForgemasteryMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		/**
		 * Key names equal the field names, and readNBT relies on exactly the same strings.
		 */
		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.putBoolean("EW_ON_WARDLET", EW_ON_WARDLET);
			nbt.putBoolean("EW_ON_WARDLING", EW_ON_WARDLING);
			nbt.putBoolean("HH_ON", HH_ON);
			nbt.putBoolean("RC_ON", RC_ON);
			nbt.putBoolean("SB_ON", SB_ON);
			nbt.putDouble("EW_COOLDOWN", EW_COOLDOWN);
			nbt.putDouble("HH_COOLDOWN", HH_COOLDOWN);
			nbt.putDouble("HH_DURATION", HH_DURATION);
			nbt.putDouble("RC_COOLDOWN", RC_COOLDOWN);
			nbt.putDouble("SB_DURATION", SB_DURATION);
			nbt.putDouble("SB_OFFTICK", SB_OFFTICK);
			nbt.putString("PLAYER_TEAM", PLAYER_TEAM);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			// Each missing key reads back as false, 0 or an empty string, so a tag without a key
			// loads that field's default.
			EW_ON_WARDLET = nbt.getBoolean("EW_ON_WARDLET");
			EW_ON_WARDLING = nbt.getBoolean("EW_ON_WARDLING");
			HH_ON = nbt.getBoolean("HH_ON");
			RC_ON = nbt.getBoolean("RC_ON");
			SB_ON = nbt.getBoolean("SB_ON");
			EW_COOLDOWN = nbt.getDouble("EW_COOLDOWN");
			HH_COOLDOWN = nbt.getDouble("HH_COOLDOWN");
			HH_DURATION = nbt.getDouble("HH_DURATION");
			RC_COOLDOWN = nbt.getDouble("RC_COOLDOWN");
			SB_DURATION = nbt.getDouble("SB_DURATION");
			SB_OFFTICK = nbt.getDouble("SB_OFFTICK");
			PLAYER_TEAM = nbt.getString("PLAYER_TEAM");
		}
	}

	/**
	 * Carries a player's values, as NBT, to that player's client.
	 */
	public static class PlayerVariablesSyncMessage {
		/**
		 * A snapshot taken when the message is built, so later changes to the fields are not in
		 * it.
		 */
		private final CompoundTag data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// The decoder must read exactly what buffer writes, which is one NBT tag.
			this.data = buffer.readNbt();
		}

		public PlayerVariablesSyncMessage(PlayerVariables variables) {
			this.data = variables.writeNBT();
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeNbt(message.data);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Only the client takes the values, into its own player's copy.
				if (context.getDirection() != NetworkDirection.PLAY_TO_CLIENT)
					return;
				// With no client player yet, there is no copy to fill and the values are dropped.
				Minecraft mc = Minecraft.m_91087_();
				if (mc == null || mc.f_91074_ == null)
					return;
				// readNBT replaces every field of the local copy at once.
				mc.f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> variables.readNBT(message.data));
			});
			// Marked handled straight away, while the queued work runs later on the main thread.
			context.setPacketHandled(true);
		}
	}
}
