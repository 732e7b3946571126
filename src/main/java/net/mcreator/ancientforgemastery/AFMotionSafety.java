/*
 * Clears the floating state that the server keeps on a player's connection by writing, through
 * reflection, to four private fields of ServerGamePacketListenerImpl. The fields are looked up
 * lazily on the first resetFloating call, and each one is found by trying several candidate names
 * in turn. Any reflection failure, during lookup or during a write, sets a sticky failed flag, so
 * every later call returns at once without touching the connection.
 */
package net.mcreator.ancientforgemastery;

import java.lang.reflect.Field;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;

public class AFMotionSafety {
	/**
	 * Cached after the first lookup and static, so all players share them.
	 */
	private static Field clientIsFloatingField;
	private static Field aboveGroundTickCountField;
	private static Field clientVehicleIsFloatingField;
	private static Field aboveGroundVehicleTickCountField;

	private static boolean initialized = false;
	private static boolean failed = false;

	private AFMotionSafety() {
	}

	/**
	 * Overload for any entity; entities that are not server players are ignored.
	 */
	public static void resetFloating(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer) {
			resetFloating(_serverPlayer);
		}
	}

	public static void resetFloating(ServerPlayer player) {
		// A player with no connection has no state to reset.
		if (player == null || player.f_8906_ == null) {
			return;
		}

		if (!initialized) {
			initFields();
		}
		if (failed) {
			return;
		}

		ServerGamePacketListenerImpl connection = player.f_8906_;
		try {
			if (clientIsFloatingField != null) {
				clientIsFloatingField.setBoolean(connection, false);
			}
			if (aboveGroundTickCountField != null) {
				aboveGroundTickCountField.setInt(connection, 0);
			}
			if (clientVehicleIsFloatingField != null) {
				clientVehicleIsFloatingField.setBoolean(connection, false);
			}
			if (aboveGroundVehicleTickCountField != null) {
				aboveGroundVehicleTickCountField.setInt(connection, 0);
			}
		} catch (Throwable ignored) {
			// One failed write turns off all future resets, not just this one.
			failed = true;
		}
	}

	private static void initFields() {
		// Set before the lookup so that a failed lookup is never retried.
		initialized = true;
		try {
			Class<?> clazz = ServerGamePacketListenerImpl.class;
			clientIsFloatingField = findField(clazz, "clientIsFloating", "f_9736_", "G");
			aboveGroundTickCountField = findField(clazz, "aboveGroundTickCount", "f_9737_", "H");
			clientVehicleIsFloatingField = findField(clazz, "clientVehicleIsFloating", "f_9738_", "I");
			aboveGroundVehicleTickCountField = findField(clazz, "aboveGroundVehicleTickCount", "f_9739_", "J");
		} catch (Throwable ignored) {
			failed = true;
		}
	}

	/**
	 * Returns the first declared field matching any of the names, made accessible. It throws only
	 * when none match, which initFields turns into the failed flag, leaving the remaining fields
	 * null.
	 */
	private static Field findField(Class<?> clazz, String... names) throws NoSuchFieldException {
		for (String name : names) {
			try {
				Field field = clazz.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException ignored) {
			}
		}
		throw new NoSuchFieldException("Could not find any of the expected floating-counter fields.");
	}
}
