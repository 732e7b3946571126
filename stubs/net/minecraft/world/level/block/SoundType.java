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
	public static final SoundType METAL = of("metal", 1.0F, 1.5F);
	public static final SoundType GLASS = of("glass");
	public static final SoundType LANTERN = of("lantern");
	public static final SoundType ANVIL = of("anvil", 0.3F, 1.0F);
	public static final SoundType AMETHYST = of("amethyst");
	public static final SoundType BASALT = of("basalt");
	public static final SoundType f_56718_ = BASALT;
	public static final SoundType NETHERITE_BLOCK = of("netherite_block");

	public final float volume, pitch;
	private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
		this.volume = volume; this.pitch = pitch;
		this.breakSound = breakSound; this.stepSound = stepSound; this.placeSound = placeSound; this.hitSound = hitSound; this.fallSound = fallSound;
	}

	private static SoundType of(String material) { return of(material, 1.0F, 1.0F); }
	private static SoundType of(String material, float volume, float pitch) {
		String b = "block." + material + ".";
		return new SoundType(volume, pitch, sound(b + "break"), sound(b + "step"), sound(b + "place"), sound(b + "hit"), sound(b + "fall"));
	}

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

	public float getVolume() { return volume; }
	public float getPitch() { return pitch; }
	public SoundEvent getPlaceSound() { return placeSound; }
}
