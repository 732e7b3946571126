// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

// Posted by whoever plays the input (the launcher, a test) before the game handles it; a
// canceled interaction is not carried out.
public class PlayerInteractEvent extends PlayerEvent {
	private final InteractionHand hand;
	private final BlockPos pos;
	@Nullable private final Direction face;

	protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, @Nullable Direction face) {
		super(player);
		this.hand = hand;
		this.pos = pos;
		this.face = face;
	}

	public InteractionHand getHand() { return hand; }
	public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }
	public BlockPos getPos() { return pos; }
	public Level getLevel() { return getEntity().level(); }

	public static class EntityInteractSpecific extends PlayerInteractEvent {
		private final Vec3 localPos;
		private final Entity target;

		public EntityInteractSpecific(Player player, InteractionHand hand, Entity target, Vec3 localPos) {
			super(player, hand, target.blockPosition(), null);
			this.localPos = localPos;
			this.target = target;
		}

		@Override
		public boolean isCancelable() { return true; }

		public Entity getTarget() { return target; }
	}

	public static class EntityInteract extends PlayerInteractEvent {
		private final Entity target;

		public EntityInteract(Player player, InteractionHand hand, Entity target) {
			super(player, hand, target.blockPosition(), null);
			this.target = target;
		}

		@Override
		public boolean isCancelable() { return true; }

		public Entity getTarget() { return target; }
	}

	public static class RightClickBlock extends PlayerInteractEvent {
		private final BlockHitResult hitVec;
		private Event.Result useBlock = Event.Result.DEFAULT;
		private Event.Result useItem = Event.Result.DEFAULT;

		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
			super(player, hand, pos, hitVec.getDirection());
			this.hitVec = hitVec;
		}

		@Override
		public boolean isCancelable() { return true; }

		public BlockHitResult getHitVec() { return hitVec; }
		public Event.Result getUseBlock() { return useBlock; }
		public Event.Result getUseItem() { return useItem; }
		public void setUseBlock(Event.Result value) { useBlock = value; }
		public void setUseItem(Event.Result value) { useItem = value; }

		@Override
		public void setCanceled(boolean canceled) {
			super.setCanceled(canceled);
			if (canceled) { useBlock = Event.Result.DENY; useItem = Event.Result.DENY; }
		}
	}

	public static class RightClickItem extends PlayerInteractEvent {
		public RightClickItem(Player player, InteractionHand hand) { super(player, hand, player.blockPosition(), null); }

		@Override
		public boolean isCancelable() { return true; }
	}

	public static class LeftClickBlock extends PlayerInteractEvent {
		public enum Action { START, STOP, ABORT, CLIENT_HOLD }

		private final Action action;
		private Event.Result useBlock = Event.Result.DEFAULT;
		private Event.Result useItem = Event.Result.DEFAULT;

		public LeftClickBlock(Player player, BlockPos pos, Direction face, Action action) {
			super(player, InteractionHand.MAIN_HAND, pos, face);
			this.action = action;
		}

		/**
		 * Unlike Forge, canceling this event does not set useBlock and useItem to DENY here; they
		 * keep whatever a listener set.
		 */
		@Override
		public boolean isCancelable() { return true; }

		public Action getAction() { return action; }
		public Event.Result getUseBlock() { return useBlock; }
		public Event.Result getUseItem() { return useItem; }
		public void setUseBlock(Event.Result value) { useBlock = value; }
		public void setUseItem(Event.Result value) { useItem = value; }
	}
}
