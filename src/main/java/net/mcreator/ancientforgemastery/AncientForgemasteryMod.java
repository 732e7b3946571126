/*
 * Sets up the mod when Forge constructs it and offers two services to the rest of the mod: a
 * network channel whose message ids are handed out in call order, and a delayed-action queue. The
 * constructor attaches the content registers to the mod bus, registers the config and the packet
 * handlers, and puts this instance on the Forge bus so that tick receives server ticks.
 * queueServerWork only adds to the shared workQueue. tick is the only place that counts entries
 * down and runs them, at the end phase of each server tick.
 */
package net.mcreator.ancientforgemastery;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlockEntities;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlocks;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModEntities;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModMenus;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModMobEffects;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModSounds;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModTabs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The class Forge constructs for the mod. It attaches every DeferredRegister to the mod bus,
 * registers the common config and the ImpulseHolder channel, and runs the server work queued by
 * procedures.
 */
@Mod("ancient_forgemastery")
public class AncientForgemasteryMod {
	/**
	 * The client and server acceptors both compare the other side's version with this string using
	 * equals, so both sides must carry the same value for the channel to match.
	 */
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * The mod's own channel, apart from PacketHandler's "main" and SBKeyMain's "sb_key_main". The
	 * altar button and the player-variables sync travel on it.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("ancient_forgemastery", "ancient_forgemastery"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next id for addNetworkMessage; it starts at 0 and only rises, by one for each registered
	 * message.
	 */
	private static int messageID = 0;
	/**
	 * Each entry pairs an action with the server ticks it still has to wait.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	public AncientForgemasteryMod() {
		// The server tick listener below is an instance method, so this object goes on the Forge bus.
		MinecraftForge.EVENT_BUS.register(this);
		// The mod bus carries the registry events, so each DeferredRegister is attached to it
		// here, during construction; a register left off this list would never have its entries
		// created.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		AncientForgemasteryModSounds.REGISTRY.register(bus);
		AncientForgemasteryModBlocks.REGISTRY.register(bus);
		AncientForgemasteryModBlockEntities.REGISTRY.register(bus);
		AncientForgemasteryModItems.REGISTRY.register(bus);
		AncientForgemasteryModEntities.REGISTRY.register(bus);
		AncientForgemasteryModTabs.REGISTRY.register(bus);
		AncientForgemasteryModMobEffects.REGISTRY.register(bus);
		AncientForgemasteryModParticleTypes.REGISTRY.register(bus);
		AncientForgemasteryModMenus.REGISTRY.register(bus);
		// AFCommands.Registrar reads the values when this config's loading event fires.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AFConfigFile.COMMON_SPEC);
		// Called once only: a second call would register ImpulseHolder again under the next id.
		PacketHandler.registerCommon();
	}

	/**
	 * Registers a message type on PACKET_HANDLER under the next free id. Both sides register in the
	 * same order, so the ids match.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		// The first message gets id 0, the next gets 1, and so on.
		messageID++;
	}

	/**
	 * Runs the action at the end of a server tick, once that many ticks have ended. A count of 0 or
	 * 1 runs it at the end of the current tick.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// The event fires at both the start and the end of each server tick; keeping only END
		// makes each entry count down once per tick.
		if (event.phase == TickEvent.Phase.END) {
			// Due entries leave the queue before any of them runs, so work queued by a running
			// action waits for the next tick.
			List<Runnable> due = new ArrayList<>();
			// The queue's iterator allows remove during the walk. An entry added from another
			// thread while the loop runs may or may not be reached this tick.
			for (Iterator<AbstractMap.SimpleEntry<Runnable, Integer>> it = workQueue.iterator(); it.hasNext();) {
				AbstractMap.SimpleEntry<Runnable, Integer> work = it.next();
				// Example: an entry queued with 3 reads 2, then 1, then 0, and runs at the end of
				// the third server tick after it was queued; a negative count is taken on the
				// first pass, like 0.
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0) {
					due.add(work.getKey());
					it.remove();
				}
			}
			// Due actions run in queue order, on the thread that delivered the tick event.
			due.forEach(Runnable::run);
		}
	}
}
