/*
 * Clears the drop list when a named tamed mob or animal dies on the server. This does not happen
 * if it was spawned by summoning or command, if it is a brutalbosses boss while that mod is
 * loaded, or if its af:resurrected counter has reached 3.
 */
package net.mcreator.ancientforgemastery;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery")
public class EBDropClear {

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity == null || entity.m_9236_().m_5776_()) return;

        boolean hasCustomName = entity.m_8077_();

        // Serialises the whole entity to NBT and looks for a bbossnamesp key inside the
        // brutalbosses:bosscap capability. This runs on every death, even when that mod is not
        // loaded.
        boolean brutalboss = new Object() {
            boolean check(Entity entity) {
                if (entity == null)
                    return false;
                CompoundTag nbt = entity.serializeNBT();
                return nbt.m_128425_("ForgeCaps", CompoundTag.TAG_COMPOUND) && nbt.m_128469_("ForgeCaps").m_128425_("brutalbosses:bosscap", CompoundTag.TAG_COMPOUND) && nbt.m_128469_("ForgeCaps").m_128469_("brutalbosses:bosscap").m_128441_("bbossnamesp");
            }
        }.check(entity);
        boolean isTamed = entity instanceof TamableAnimal tamable && tamable.m_21824_();
        boolean isAnimal = entity instanceof Animal;
        // Only Mob instances have a spawn type; other living entities never count as invalid.
        boolean spawnTypeInvalid = entity instanceof Mob mob && (mob.getSpawnType() == MobSpawnType.MOB_SUMMONED || mob.getSpawnType() == MobSpawnType.COMMAND);
        // A missing counter reads as 0, so an entity never resurrected qualifies.
        boolean canResurrect = entity.getPersistentData().m_128459_("af:resurrected") < 3;

        if (hasCustomName && (isTamed || isAnimal) && !(ModList.get().isLoaded("brutalbosses") && brutalboss) && !spawnTypeInvalid && canResurrect) {
            event.getDrops().clear();
        }
    }
}
