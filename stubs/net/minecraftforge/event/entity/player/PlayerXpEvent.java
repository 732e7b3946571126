// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;

public class PlayerXpEvent extends PlayerEvent {
	public PlayerXpEvent(Player player) { super(player); }

	// Posted when a player picks up an orb; canceling leaves the orb where it is.
	public static class PickupXp extends PlayerXpEvent {
		private final ExperienceOrb orb;

		public PickupXp(Player player, ExperienceOrb orb) {
			super(player);
			this.orb = orb;
		}

		@Override
		public boolean isCancelable() { return true; }

		public ExperienceOrb getOrb() { return orb; }
	}

	// Before a player's XP points change; canceling keeps them.
	public static class XpChange extends PlayerXpEvent {
		private int amount;

		public XpChange(Player player, int amount) {
			super(player);
			this.amount = amount;
		}

		@Override
		public boolean isCancelable() { return true; }

		/**
		 * Forge also has setAmount; this stub has no setter, so the amount always stays what the
		 * constructor got.
		 */
		public int getAmount() { return amount; }
	}

	// Before a player's level changes; canceling keeps it.
	public static class LevelChange extends PlayerXpEvent {
		private int levels;

		public LevelChange(Player player, int levels) {
			super(player);
			this.levels = levels;
		}

		@Override
		public boolean isCancelable() { return true; }

		/**
		 * Likewise there is no setLevels, so levels stays as it was constructed.
		 */
		public int getLevels() { return levels; }
	}
}
