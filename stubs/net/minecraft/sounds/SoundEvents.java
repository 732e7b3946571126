// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

// The vanilla sounds this mod names, by field or by id.
public class SoundEvents {
	/**
	 * Only the sounds listed here exist in this stub's registry, unlike the game, whose class
	 * registers every vanilla sound.
	 */
	public static final SoundEvent ARMOR_EQUIP_GENERIC = register("item.armor.equip_generic");
	public static final SoundEvent ARMOR_EQUIP_LEATHER = register("item.armor.equip_leather");
	public static final SoundEvent AXE_SCRAPE = register("item.axe.scrape");
	public static final SoundEvent BOOK_PAGE_TURN = register("item.book.page_turn");
	public static final SoundEvent BOOK_PUT = register("item.book.put");
	public static final SoundEvent CAVE_VINES_BREAK = register("block.cave_vines.break");
	public static final SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup");
	public static final SoundEvent GENERIC_EXTINGUISH_FIRE = register("entity.generic.extinguish_fire");
	public static final SoundEvent ILLUSIONER_MIRROR_MOVE = register("entity.illusioner.mirror_move");
	public static final SoundEvent ILLUSIONER_PREPARE_MIRROR = register("entity.illusioner.prepare_mirror");
	public static final SoundEvent IRON_GOLEM_HURT = register("entity.iron_golem.hurt");
	public static final SoundEvent IRON_GOLEM_REPAIR = register("entity.iron_golem.repair");
	public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
	public static final SoundEvent LANTERN_PLACE = register("block.lantern.place");
	public static final SoundEvent PHANTOM_AMBIENT = register("entity.phantom.ambient");
	public static final SoundEvent PHANTOM_FLAP = register("entity.phantom.flap");
	public static final SoundEvent RAVAGER_ATTACK = register("entity.ravager.attack");
	public static final SoundEvent RAVAGER_HURT = register("entity.ravager.hurt");
	public static final SoundEvent RAVAGER_ROAR = register("entity.ravager.roar");
	public static final SoundEvent RAVAGER_STUNNED = register("entity.ravager.stunned");
	public static final SoundEvent SHIELD_BLOCK = register("item.shield.block");
	public static final SoundEvent SOUL_ESCAPE = register("particle.soul_escape");
	public static final SoundEvent TOTEM_USE = register("item.totem.use");
	public static final SoundEvent WARDEN_ATTACK_IMPACT = register("entity.warden.attack_impact");
	public static final SoundEvent WARDEN_HEARTBEAT = register("entity.warden.heartbeat");
	public static final SoundEvent WARDEN_TENDRIL_CLICKS = register("entity.warden.tendril_clicks");
	public static final SoundEvent WOLF_HURT = register("entity.wolf.hurt");
	public static final SoundEvent f_11677_ = ARMOR_EQUIP_GENERIC;
	public static final SoundEvent f_12404_ = SOUL_ESCAPE;

	private static SoundEvent register(String id) {
		ResourceLocation rl = new ResourceLocation(id);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, rl, SoundEvent.createVariableRangeEvent(rl));
	}
}
