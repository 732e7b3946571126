/*
 * Carries one button click from the altar screen to the server as four ints, then runs the
 * matching action for the sender. The decoding constructor and buffer must read and write the
 * fields in the same order: buttonID, then x, y, z. Registration at common setup adds the message
 * to the mod's channel with its codec and handler.
 */
package net.mcreator.ancientforgemastery.network;

import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.mcreator.ancientforgemastery.procedures.UpgradeButtonProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the altar screen when a button is clicked, with the altar's position.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ForgingAltarGUIButtonMessage {
	/**
	 * x, y, z are whole block coordinates, sent as plain ints.
	 */
	private final int buttonID, x, y, z;

	/**
	 * Reads in the same order that buffer writes, so changing one without the other shifts every
	 * field.
	 */
	public ForgingAltarGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public ForgingAltarGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(ForgingAltarGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	/**
	 * Runs on the server for the player who sent it; a message without a sender is dropped.
	 */
	public static void handler(ForgingAltarGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity == null)
				return;
			// Runs on the main thread through enqueueWork, so the procedure may touch the world.
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Button 0 is the upgrade button. The screen also calls this on the client, where
	 * UpgradeButtonProcedure changes nothing.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The sender's own level, so the action lands in the dimension the player is in.
		Level world = entity.m_9236_();
		// Any other ID does nothing.
		if (buttonID == 0)
			UpgradeButtonProcedure.execute(world, x, y, z, entity);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		AncientForgemasteryMod.addNetworkMessage(ForgingAltarGUIButtonMessage.class, ForgingAltarGUIButtonMessage::buffer, ForgingAltarGUIButtonMessage::new, ForgingAltarGUIButtonMessage::handler);
	}
}
