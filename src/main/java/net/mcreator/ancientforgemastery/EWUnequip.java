/*
 * Keeps the Echoing Ward's stack data, sounds and linked wardlet in step as the ward moves between
 * hands, frames, containers and the ground. Stacks flagged active with non-zero CustomModelData
 * are reset to 0 when tossed or dropped on a player's death, or, while the player's EW_ON_WARDLET
 * capability flag is set, when placed into an empty item frame. Offhand changes play equip sounds
 * unless a persistent-data suppress flag set at login or respawn is pending, and they remove the
 * ward's armor modifier when the ward leaves. Mainhand changes, while the flag is set, reset the
 * matching stack on the cursor or in an open container, then remove the linked wardlet, clear the
 * flag and start the item cooldown. State is shared through player persistent data, the capability
 * object and the stack's NBT tags.
 */
package net.mcreator.ancientforgemastery;

import java.util.UUID;

import net.mcreator.ancientforgemastery.entity.WardletEntity;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EWUnequip {
   /**
    * Only a modifier stored under this exact id is found and removed when the ward leaves the
    * offhand.
    */
   private static final UUID EW_UUID = UUID.fromString("f59a2dcf-8fa6-4dda-ba42-cd49e7ba06d7");
   /**
    * Boolean in the player's persistent data; set at login or respawn and consumed by the next
    * non-ward-to-ward offhand change.
    */
   private static final String SUPPRESS_KEY = "af:suppressWardOffhandEquipSound";
   /**
    * Stack boolean tag; only stacks with it true count as active wards, and a mainhand switch to
    * such a stack skips the wardlet cleanup.
    */
   private static final String TAG_ACTIVE = "af:ew_on";
   private static final String TAG_CMD = "CustomModelData";
   /**
    * Stack string tag holding the linked wardlet's UUID as text.
    */
   private static final String TAG_WARDLET_UUID = "af:wardlet";

   // Skips the equip sound when the ward is already in the offhand on login or respawn.
   private static void setSuppressIfHoldingWard(Player player) {
      if (player.m_21206_().m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get()) {
         // The flag stays set until an offhand change from a non-ward to the ward consumes it.
         player.getPersistentData().m_128379_(SUPPRESS_KEY, true);
      }
   }

   @SubscribeEvent
   public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent e) {
      setSuppressIfHoldingWard(e.getEntity());
   }

   @SubscribeEvent
   public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent e) {
      setSuppressIfHoldingWard(e.getEntity());
   }

   /**
    * Unlike the frame handlers, this checks no capability flag: any active ward with non-zero
    * model data goes back to 0.
    */
   @SubscribeEvent
   public static void onItemToss(ItemTossEvent e) {
      ItemEntity ent = e.getEntity();
      if (ent == null) {
         return;
      }

      ItemStack stack = ent.m_32055_();
      if (shouldResetWardCMD(stack)) {
         resetCMD(stack);
         ent.m_32045_(stack);
      }
   }

   @SubscribeEvent
   public static void onPlayerDeathDrops(LivingDropsEvent e) {
      // Only player deaths are handled; wards dropped by other entities keep their model data.
      if (!(e.getEntity() instanceof Player)) {
         return;
      }

      // Every matching ward in the drop list is reset, not just the first.
      for (ItemEntity ent : e.getDrops()) {
         ItemStack stack = ent.m_32055_();
         if (shouldResetWardCMD(stack)) {
            resetCMD(stack);
            ent.m_32045_(stack);
         }
      }
   }

   /**
    * Highest priority makes the reset happen before lower-priority listeners see the held stack.
    */
   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific e) {
      if (e.getLevel().f_46443_) {
         return;
      }

      if (!(e.getTarget() instanceof ItemFrame frame)) {
         return;
      }
      // Frames that already hold an item are left alone.
      if (!frame.m_31822_().m_41619_()) {
         return;
      }

      Player player = e.getEntity();
      ItemStack held = e.getItemStack();
      // Requires the player's EW_ON_WARDLET flag; the reset edits the held stack in place.
      if (shouldResetWardCMD(player, held)) {
         resetCMD(held);
      }
   }

   /**
    * Repeats the frame check for the general interaction event; if the stack was already reset its
    * model data is 0, so this call does nothing.
    */
   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public static void onEntityInteract(PlayerInteractEvent.EntityInteract e) {
      if (e.getLevel().f_46443_) {
         return;
      }

      if (!(e.getTarget() instanceof ItemFrame frame)) {
         return;
      }
      if (!frame.m_31822_().m_41619_()) {
         return;
      }

      Player player = e.getEntity();
      ItemStack held = e.getItemStack();
      if (shouldResetWardCMD(player, held)) {
         resetCMD(held);
      }
   }

   @SubscribeEvent
   public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
      if (!(event.getEntity() instanceof Player player)) {
         return;
      }

      EquipmentSlot slot = event.getSlot();
      ItemStack oldStack = event.getFrom();
      ItemStack newStack = event.getTo();
      if (slot == EquipmentSlot.OFFHAND) {
         // Sounds play only on a transition from a non-ward to the ward, so swapping one ward
         // stack for another is silent.
         boolean wasNotHolding = oldStack.m_41720_() != AncientForgemasteryModItems.ECHOING_WARD.get();
         boolean isNowHolding = newStack.m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get();
         if (wasNotHolding && isNowHolding) {
            // A pending suppress flag is removed by the first such transition, making that single
            // equip silent.
            boolean suppress = player.getPersistentData().m_128471_(SUPPRESS_KEY);
            if (suppress) {
               player.getPersistentData().m_128473_(SUPPRESS_KEY);
            } else {
               player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11677_, SoundSource.PLAYERS, 1.0F, 1.5F);
               player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12404_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
         }

         // Removing the ward from the offhand drops its armor modifier.
         if (oldStack.m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get() && newStack.m_41720_() != AncientForgemasteryModItems.ECHOING_WARD.get()) {
            AttributeInstance armorAttr = player.m_21051_(Attributes.f_22284_);
            // A missing armor attribute or a missing modifier under EW_UUID means nothing is
            // removed.
            if (armorAttr != null) {
               AttributeModifier mod = armorAttr.m_22111_(EW_UUID);
               if (mod != null) {
                  armorAttr.m_22130_(mod);
               }
            }
         }
      } else if (slot == EquipmentSlot.MAINHAND) {
         // Mainhand changes matter only while the player's capability flag says a wardlet is out.
         boolean hadWardlets = getEWOnWardlet(player);
         if (!hadWardlets) {
            return;
         }

         // Switching to another active ward keeps the current wardlet, so all cleanup is skipped.
         if (isActiveWard(newStack)) {
            return;
         }

         // The reset targets a matching stack on the cursor or in an open container rather than
         // oldStack itself.
         if (shouldResetWardCMD(hadWardlets, oldStack)) {
            AbstractContainerMenu menu = player.f_36096_;
            if (menu != null) {
               ItemStack carried = menu.m_142621_();
               // Model data is left out of the comparison, so a cursor stack differing from
               // oldStack only in CustomModelData still matches.
               if (isOurWard(carried) && stacksEqualIgnoringCMD(carried, oldStack) && shouldResetWardCMD(hadWardlets, carried)) {
                  resetCMD(carried);
                  // The edited stack is set back as the menu's carried stack, then the menu pushes
                  // its changes.
                  menu.m_142503_(carried);
                  menu.m_38946_();
               } else if (menu != player.f_36095_) {
                  boolean found = tryResetOneMatchingContainerSlot(menu, player, oldStack, hadWardlets);
                  if (!found) {
                     MinecraftServer server = player.m_9236_().m_7654_();
                     if (server != null) {
                        // Try again once the server runs its queued tasks.
                        server.execute(() -> {
                           AbstractContainerMenu m = player.f_36096_;
                           if (m != null && m != player.f_36095_) {
                              tryResetOneMatchingContainerSlot(m, player, oldStack, hadWardlets);
                           }
                        });
                     }
                  }
               }
            }
         }

         // Wardlet removal and the cooldown run only on the server side.
         if (!player.m_9236_().m_5776_()) {
            // The wardlet is looked up through the UUID tag on oldStack; if none is found, the
            // flag reset and cooldown below still run.
            WardletEntity wardlet = findStoredWardlet(player, oldStack);
            if (wardlet != null && wardlet.m_9236_() instanceof ServerLevel wardLevel) {
               // Building the source from the wardlet makes the command's '~' coordinates resolve
               // at its position; the permission level passed is 4.
               CommandSourceStack src = new CommandSourceStack(CommandSource.f_80164_, wardlet.m_20182_(), wardlet.m_20155_(), wardLevel, 4, wardlet.m_7755_().getString(), wardlet.m_5446_(), wardLevel.m_7654_(), wardlet);
               wardLevel.m_7654_()
                  .m_129892_()
                  .m_230957_(src, "particle dust_color_transition 0.16 0.87 0.92 1 0.01 0.25 0.31 ~ ~0.3 ~ 0.3 0.2 0.3 0.5 20");
               wardLevel.m_5594_(null, BlockPos.m_274561_(wardlet.m_20185_(), wardlet.m_20186_(), wardlet.m_20189_()), SoundEvents.f_12404_, SoundSource.NEUTRAL, 1.0F, 1.0F);
               wardlet.m_146870_();
               wardlet.m_21153_(0.0F);
            }

            // Without the capability nothing here runs, so the flag stays set.
            player.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
               cap.EW_ON_WARDLET = false;
               cap.syncPlayerVariables(player);
               // EW_COOLDOWN is rounded to the nearest whole number, e.g. 59.6 becomes 60;
               // toIntExact throws if the rounded value exceeds int range.
               int cd = Math.toIntExact(Math.round(cap.EW_COOLDOWN));
               player.m_36335_().m_41524_(AncientForgemasteryModItems.ECHOING_WARD.get(), cd);
            });
         }
      }
   }

   private static boolean getEWOnWardlet(Player player) {
      // A missing capability falls back to a fresh PlayerVariables, so the answer is that object's
      // default flag.
      return player.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables()).EW_ON_WARDLET;
   }

   /**
    * Every server level is searched; null comes back when the tag is missing or unparsable, the
    * server is null, or no live wardlet owned by this player has that UUID.
    */
   private static WardletEntity findStoredWardlet(Player player, ItemStack wardStack) {
      UUID wardletUuid = readUuidStringTag(wardStack, TAG_WARDLET_UUID);
      if (wardletUuid != null && player.m_20194_() != null) {
         UUID playerUuid = player.m_20148_();

         for (ServerLevel level : player.m_20194_().m_129785_()) {
            Entity found = level.m_8791_(wardletUuid);
            if (found instanceof WardletEntity wardlet && wardlet.m_6084_() && isWardletOwnedBy(wardlet, playerUuid)) {
               return wardlet;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Empty stacks, untagged stacks, missing keys, empty strings and text UUID.fromString rejects
    * all give null, so callers treat a bad tag as no link.
    */
   private static UUID readUuidStringTag(ItemStack stack, String key) {
      if (!stack.m_41619_() && stack.m_41782_()) {
         CompoundTag tag = stack.m_41783_();
         if (tag != null && tag.m_128441_(key)) {
            String raw = tag.m_128461_(key);
            if (raw.isEmpty()) {
               return null;
            } else {
               try {
                  return UUID.fromString(raw);
               } catch (IllegalArgumentException ignored) {
                  return null;
               }
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   private static boolean isWardletOwnedBy(WardletEntity wardlet, UUID playerUuid) {
      // Ownership comes from the wardlet's 'af:wardian' string; empty or malformed values count as
      // not owned.
      String ownerTag = wardlet.getPersistentData().m_128461_("af:wardian");
      if (ownerTag.isEmpty()) {
         return false;
      } else {
         try {
            return playerUuid.equals(UUID.fromString(ownerTag));
         } catch (IllegalArgumentException ignored) {
            return false;
         }
      }
   }

   private static boolean isOurWard(ItemStack stack) {
      return !stack.m_41619_() && stack.m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get();
   }

   private static boolean isActiveWard(ItemStack stack) {
      // An active ward is the ward item whose tag holds TAG_ACTIVE as true.
      return isOurWard(stack) && stack.m_41782_() && stack.m_41783_().m_128471_(TAG_ACTIVE);
   }

   /**
    * The overloads narrow in order: player flag, then active-ward check, then non-zero model data;
    * the boolean form lets a caller reuse one flag read.
    */
   private static boolean shouldResetWardCMD(Player player, ItemStack stack) {
      return shouldResetWardCMD(getEWOnWardlet(player), stack);
   }

   private static boolean shouldResetWardCMD(boolean ewOnWardlet, ItemStack stack) {
      return !ewOnWardlet ? false : shouldResetWardCMD(stack);
   }

   private static boolean shouldResetWardCMD(ItemStack stack) {
      if (!isActiveWard(stack)) {
         return false;
      } else {
         // Zero counts as already reset, so an active ward with CustomModelData 2 is reset while
         // one with 0 is not.
         return readCMD(stack) != 0;
      }
   }

   // Reads CustomModelData stored either as an int (type 3) or a double (type 6).
   private static int readCMD(ItemStack stack) {
      if (!stack.m_41619_() && stack.m_41782_()) {
         CompoundTag tag = stack.m_41783_();
         if (tag == null) {
            return 0;
         } else if (tag.m_128425_(TAG_CMD, CompoundTag.TAG_INT)) {
            return tag.m_128451_(TAG_CMD);
         } else {
            // A double of 1.6 rounds to 2 and counts as non-zero; 0.4 rounds to 0.
            return tag.m_128425_(TAG_CMD, CompoundTag.TAG_DOUBLE) ? (int)Math.round(tag.m_128459_(TAG_CMD)) : 0;
         }
      } else {
         return 0;
      }
   }

   private static void resetCMD(ItemStack stack) {
      // Always writes an int, so a value stored as a double is replaced by the int form.
      stack.m_41784_().m_128405_(TAG_CMD, 0);
   }

   // Resets the first matching ward in the open container, skipping the player's own inventory slots.
   private static boolean tryResetOneMatchingContainerSlot(AbstractContainerMenu menu, Player player, ItemStack from, boolean ewOnWardlet) {
      for (Slot slot : menu.f_38839_) {
         if (slot.f_40218_ == player.m_150109_()) {
            continue;
         }

         ItemStack stack = slot.m_7993_();
         if (!stack.m_41619_() && isOurWard(stack) && stacksEqualIgnoringCMD(stack, from) && shouldResetWardCMD(ewOnWardlet, stack)) {
            resetCMD(stack);
            // The edited stack is set back into the slot and the menu pushes its changes; the
            // search stops at the first hit, so at most one stack is reset per call.
            slot.m_5852_(stack);
            menu.m_38946_();
            return true;
         }
      }

      return false;
   }

   /**
    * Stacks match when both pass the empty check, share an item, and have equal tags once
    * CustomModelData is removed; e.g. {CustomModelData:3} matches no tag, and {CustomModelData:3,
    * af:ew_on:1} matches {af:ew_on:1}.
    */
   private static boolean stacksEqualIgnoringCMD(ItemStack first, ItemStack second) {
      if (!first.m_41619_() && !second.m_41619_()) {
         if (first.m_41720_() != second.m_41720_()) {
            return false;
         } else {
            CompoundTag firstTag = first.m_41783_();
            CompoundTag secondTag = second.m_41783_();
            if (firstTag == null && secondTag == null) {
               return true;
            } else {
               CompoundTag firstCopy = copyWithoutCMD(firstTag);
               CompoundTag secondCopy = copyWithoutCMD(secondTag);
               if (firstCopy == null && secondCopy == null) {
                  return true;
               } else {
                  return firstCopy == null || secondCopy == null ? false : firstCopy.equals(secondCopy);
               }
            }
         }
      } else {
         return false;
      }
   }

   private static CompoundTag copyWithoutCMD(CompoundTag tag) {
      if (tag == null) {
         return null;
      } else {
         // Works on a copy so the stacks' own tags keep their CustomModelData.
         CompoundTag copy = tag.m_6426_();
         copy.m_128473_(TAG_CMD);
         // An empty remainder becomes null so it equals a missing tag.
         return copy.m_128456_() ? null : copy;
      }
   }
}
