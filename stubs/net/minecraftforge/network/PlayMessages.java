// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class PlayMessages {
	// The spawn data a client gets for a new entity; custom client factories build from it.
	public static class SpawnEntity implements Packet<ClientGamePacketListener> {
		/**
		 * Keeps the live entity, where Forge's message encodes its spawn fields.
		 */
		private final Entity entity;

		public SpawnEntity(Entity entity) { this.entity = entity; }

		public Entity getEntity() { return entity; }
	}
}
