// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

// Posted before a totem saves an entity; canceling means the totem is not used.
public class LivingUseTotemEvent extends LivingEvent {
	private final DamageSource source;
	private final ItemStack totem;
	private final InteractionHand hand;

	public LivingUseTotemEvent(LivingEntity entity, DamageSource source, ItemStack totem, InteractionHand hand) {
		super(entity);
		this.source = source;
		this.totem = totem;
		this.hand = hand;
	}

	@Override
	public boolean isCancelable() { return true; }

	public DamageSource getSource() { return source; }
	public ItemStack getTotem() { return totem; }
}
