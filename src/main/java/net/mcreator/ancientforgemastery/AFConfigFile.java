/*
 * Builds the common Forge config spec with two values in a "gameplay" section: an integer hearts
 * limit defaulting to 20 and a boolean defaulting to true. AFCommands copies them into a world's
 * gamerules only on that world's first start.
 */
package net.mcreator.ancientforgemastery;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config holding the starting gamerule defaults for new worlds.
 */
public final class AFConfigFile {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final ForgeConfigSpec.ConfigValue<Integer> DEFAULT_ELIXIR_HEARTS_CAP;
    public static final ForgeConfigSpec.BooleanValue DEFAULT_DO_PIGLIN_EQUIPPED;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Values defined between push and pop belong to "gameplay"; pop must come before build.
        b.comment("[i] These are ONLY starting defaults for NEW worlds.", "[i] After a world is running, use their corresponding gamerules.").push("gameplay");

        DEFAULT_ELIXIR_HEARTS_CAP = b.comment("Elixir of Vitality hearts limit (in HEARTS, not HP).").define("elixirHeartsCap", 20);

        DEFAULT_DO_PIGLIN_EQUIPPED = b.comment("Whether piglins/brutes can spawn wearing special equipment.").define("doPiglinEquipped", true);

        b.pop();
        COMMON_SPEC = b.build();
    }

    /**
     * The private constructor means the class is used only through its static fields.
     */
    private AFConfigFile() {
    }
}
