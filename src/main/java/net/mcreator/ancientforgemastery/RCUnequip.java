/*
 * When a player's main-hand item changes while the RC_ON player flag is set and the outgoing stack
 * is active Ravaging Claws, the code strips the bonus attack-damage modifier and zeroes the stored
 * bonus. Both the player flag and the stack's own tag must be set before anything is undone.
 */
package net.mcreator.ancientforgemastery;

import java.util.UUID;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RCUnequip {
	/**
	 * Lookup key for the attack-damage modifier; only a modifier with exactly this UUID is
	 * removed.
	 */
	private static final UUID RC_UUID = UUID.fromString("35c43f73-d121-415a-a456-12bf58038630");

	@SubscribeEvent
	public static void onEquipChange(LivingEquipmentChangeEvent evt) {
		if (!(evt.getEntity() instanceof Player player)) return;

		// Only handle mainhand swaps
		if (evt.getSlot() != EquipmentSlot.MAINHAND) return;

		// Read capability flag: is swing active?
		boolean rcOn = player.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new AncientForgemasteryModVariables.PlayerVariables()).RC_ON;
		// A missing capability falls back to a new PlayerVariables, so the check then uses that
		// object's default RC_ON.
		if (!rcOn) return;

		// Inspect the OLD stack (getFrom) directly
		ItemStack oldItem = evt.getFrom();

		// Only the stack leaving the hand matters; the hasTag check comes first so the tag read
		// never runs on an untagged stack.
		if (oldItem.m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()
			&& oldItem.m_41782_()
			&& oldItem.m_41783_().m_128471_("af:rc_on")) {

			AttributeInstance att = player.m_21051_(Attributes.f_22281_);
			if (att != null) {
				// A player lacking the attribute or the modifier is left unchanged.
				AttributeModifier existing = att.m_22111_(RC_UUID);
				if (existing != null) att.m_22130_(existing);
			}

			// Reset stored bonus damage
			CompoundTag pdata = player.getPersistentData();
			// Written as a double 0 into the player's persistent data.
			pdata.m_128347_("af:lastBonusDamage", 0);
		}
	}
}
