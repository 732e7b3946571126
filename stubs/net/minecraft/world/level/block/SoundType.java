// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
	public static final SoundType WOOD = of("wood");
	public static final SoundType GRASS = of("grass");
	public static final SoundType STONE = of("stone");
	public static final SoundType LANTERN = of("lantern");
	public static final SoundType BASALT = of("basalt");
	public static final SoundType f_56718_ = BASALT;

	/**
	 * Only the place sound is kept, unlike Minecraft's SoundType, which also holds volume, pitch
	 * and break, step, hit and fall sounds.
	 */
	private final SoundEvent placeSound;

	public SoundType(SoundEvent placeSound) {
		this.placeSound = placeSound;
	}

	private static SoundType of(String material) { return new SoundType(sound("block." + material + ".place")); }

	// The block sound events by id: the one SoundEvents registered, else registered here once.
	private static SoundEvent sound(String id) {
		try {
			Class.forName("net.minecraft.sounds.SoundEvents");
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		ResourceLocation rl = new ResourceLocation(id);
		SoundEvent e = BuiltInRegistries.SOUND_EVENT.get(rl);
		return e != null ? e : Registry.register(BuiltInRegistries.SOUND_EVENT, rl, SoundEvent.createVariableRangeEvent(rl));
	}

	public SoundEvent getPlaceSound() { return placeSound; }
}
