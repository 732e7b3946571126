/*
 * Handles a use of an enchanting tome held in the main hand, with the off-hand stack as its
 * target, and does all its work on the server side. When the off-hand is enchanted or is an
 * enchanted book, an amethyst cost is first derived from its enchantments. The tome's
 * CustomModelData then picks the action: 6 copies enchantments into the tome under one of three
 * af:seal modes, marks the tome as used, charges shards and plays sounds; 8 and 4, 5, 7 only tell
 * the player why nothing happens; other values do nothing. With an empty off-hand, sneaking cycles
 * af:seal instead. All state lives in the two stacks' NBT (af:seal, af:lvl, af:enchantedTome,
 * af:amethystCost, Enchantments, StoredEnchantments), and each step is a one-off anonymous object
 * whose helpers read and write those lists.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class ETMainProcedure {
	/**
	 * Returns PASS when the entity is null, when the given stack is not the very instance in the
	 * entity's main hand, or when the tome already has af:enchantedTome. The main-hand test
	 * compares references, so a tome used from the off-hand never qualifies. Every other path
	 * returns SUCCESS, including the client-side call, which changes nothing.
	 */
	public static InteractionResult execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return InteractionResult.PASS;
		boolean cursesOnly = false;
		boolean singleLevelEnchant = false;
		boolean alreadyAmplified = false;
		// Stays 0 unless the off-hand is enchanted or is an enchanted book. In mode 6 the same
		// value is stored on the tome and used as the number of shards to remove.
		double amethystCost = 0;
		double amethystCount = 0;
		// getOrCreateTag here gives the tome an empty tag if it had none, so the later tag reads
		// on it always have a compound to read from.
		if (entity instanceof LivingEntity _entGetArmor && _entGetArmor.getMainHandItem() == itemstack && !(itemstack.getOrCreateTag().getBoolean("af:enchantedTome") == true)) {
			// Every change and every player message happens only on the logical server. The client
			// call falls straight through to SUCCESS.
			if (!world.isClientSide()) {
				// This is the entry test for every action. The item check lets enchanted books in
				// even when their only enchantments sit in StoredEnchantments, and even when that
				// list is empty.
				if (((entity instanceof LivingEntity _ent ? _ent.getItemInHand(InteractionHand.OFF_HAND) : ItemStack.EMPTY).isEnchanted()) || (entity instanceof LivingEntity livingEntity ? livingEntity.getItemInHand(InteractionHand.OFF_HAND) : ItemStack.EMPTY).getItem() == Items.ENCHANTED_BOOK) {
					// The cost is computed before the mode is chosen. Modes 4, 5 and 7 can then
					// report on it, and mode 6 can store and charge it.
					amethystCost = new Object() {
						// Maps rarity to 2 through 5. The trailing 0 is reached only for a rarity
						// that no case lists.
						int rarityAll(Enchantment ench) {
							switch (ench.getRarity()) {
								case COMMON -> {
									return 2; // den Multiplikator separat anwenden
								}
								case UNCOMMON -> {
									return 3;
								}
								case RARE -> {
									return 4;
								}
								case VERY_RARE -> {
									return 5;
								}
							}
							return 0;
						}

						// Returns 0 for an empty off-hand. Seal 1 prices only the one enchantment
						// it would extract. Any other seal sums over every enchantment, curses
						// included, and seal 2 triples each term.
						int compute() {
							// af:seal is written as a double elsewhere in this method. getInt
							// accepts any numeric tag, so a stored 1.0 reads here as 1.
							var seal = itemstack.getOrCreateTag().getInt("af:seal");
							ItemStack off;
							if (entity instanceof LivingEntity le)
								off = le.getOffhandItem();
							else
								off = ItemStack.EMPTY;
							if (off.isEmpty())
								return 0;
							// Spezialfall: „Enchantment sezieren“ = nimmt GENAU ein Enchantment (Max-Lvl + höchste Rarität)
							if (seal == 1) {
								List<Map.Entry<Enchantment, Integer>> entries = new ArrayList<>();
								// The book branch below runs only when this map comes back empty.
								Map<Enchantment, Integer> map = EnchantmentHelper.getEnchantments(off);
								if (!map.isEmpty()) {
									for (var e : map.entrySet()) {
										// Holder oder direktes Enchantment
										var k = e.getKey();
										// Keys that are Holders are unwrapped to their value, so
										// the list holds plain Enchantment objects either way.
										Enchantment ench = (k instanceof Holder<?> h) ? (Enchantment) h.value() : k;
										entries.add(new AbstractMap.SimpleEntry<>(ench, e.getValue()));
									}
								} else if (off.is(Items.ENCHANTED_BOOK)) {
									var list = EnchantedBookItem.getEnchantments(off);
									for (int i = 0; i < list.size(); i++) {
										var t = list.getCompound(i);
										// tryParse gives null for a malformed id. Entries whose id
										// is malformed, or that neither registry knows, are
										// skipped.
										var rl = net.minecraft.resources.ResourceLocation.tryParse(t.getString("id"));
										Enchantment ench = null;
										if (rl != null) {
											ench = ForgeRegistries.ENCHANTMENTS.getValue(rl);
											if (ench == null) {
												ench = net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.get(rl);
											}
										}
										if (ench == null)
											continue;
										// TAG_ANY_NUMERIC accepts any numeric tag. Otherwise getDouble
										// yields 0, so a missing level reads as 0.
										int lvl = t.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? t.getInt("lvl") : (int) t.getDouble("lvl");
										entries.add(new AbstractMap.SimpleEntry<>(ench, lvl));
									}
								}
								Enchantment pick = null;
								// M and the score are recomputed for each entry. Lpick keeps the
								// level of whichever entry currently wins.
								int Lpick = 0, bestScore = -1, M = 0;
								String bestId = "";
								for (var e : entries) {
									Enchantment ench = e.getKey();
									int L = e.getValue();
									if (ench.isCurse())
										continue; // Curses ignorieren
									M = ench.getMaxLevel();
									// Only entries at exactly their maximum level qualify, and
									// single-level enchantments are left out. A level amplified
									// above the maximum does not qualify either.
									if (M <= 1 || L != M)
										continue; // nur maxLevel, MaxLevel 1 ausnehmen
									int r = rarityAll(ench);
									// Score: höchste Rarität > höheres Max-Lvl > stabile ID
									int score = r * 10000 + M * 10;
									String id = String.valueOf(net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.getKey(ench));
									// Equal scores fall back to the lexicographically smaller
									// registry id string. The winner therefore does not depend on
									// map iteration order.
									boolean better = (score > bestScore) || (score == bestScore && id.compareTo(bestId) < 0);
									if (better) {
										pick = ench;
										Lpick = L;
										bestScore = score;
										bestId = id;
									}
								}
								// No eligible entry, for example only curses or only enchantments
								// below maximum, prices the extraction at 0.
								if (pick == null)
									return 0;
								int rarity = rarityAll(pick);
								// Example: picking Unbreaking III gives 4*(3+3)-1=23, and
								// Sharpness V on its own gives 4*(2+5)-1=27.
								return Math.max(0, 4 * (rarity + Lpick) - 1);
							}
							
							// Standardpfad (Seal 2 = dreifach skaliert)
							int modeMul = (seal == 2) ? 3 : 1;
							int sum = 0;
							// Wenn Enchantments vorhanden: aus Item-Map
							Map<Enchantment, Integer> map = EnchantmentHelper.getEnchantments(off);
							if (!map.isEmpty()) {
								for (var e : map.entrySet()) {
									var key = e.getKey();
									Enchantment ench = (key instanceof Holder<?> h) ? (Enchantment) h.value() : key;
									int L = e.getValue();
									// Curses are not filtered on this path, so a cursed target
									// costs more, not less.
									sum += modeMul * (rarityAll(ench) + L);
								}
							} else if (off.is(Items.ENCHANTED_BOOK)) {
								var list = EnchantedBookItem.getEnchantments(off);
								for (int i = 0; i < list.size(); i++) {
									var tag = list.getCompound(i);
									var rl = net.minecraft.resources.ResourceLocation.tryParse(tag.getString("id"));
									Enchantment ench = null;
									if (rl != null) {
										ench = ForgeRegistries.ENCHANTMENTS.getValue(rl);
										if (ench == null)
											ench = net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.get(rl);
									}
									if (ench == null)
										continue;
									int L = tag.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? tag.getInt("lvl") : (int) tag.getDouble("lvl");
									sum += modeMul * (rarityAll(ench) + L);
								}
							}
							// Example with Sharpness V and Unbreaking III: seal 0 gives
							// (2+5)+(3+3)+1=14, and seal 2 gives 3*7+3*6+1=40.
							if (sum > 0)
								sum += 1; // flat only nonzero
							// Math.max holds the result at 0 should stored negative levels drive
							// the sum below zero.
							return Math.max(0, sum);
						}
					}.compute();
					// Only CustomModelData 6 changes stacks. The af:seal value then picks among
					// three modes, and any value other than 0 or 1 takes the last one.
					if (itemstack.getOrCreateTag().getDouble("CustomModelData") == 6) {
						if (itemstack.getOrCreateTag().getDouble("af:seal") == 0) {
							// ===== ISS: Transfer OFFHAND -> Tome (Tome hält Maxima) =====
							if (entity instanceof LivingEntity le) {
								// Each mode builds its own helper object. The helpers read the raw
								// NBT lists into LinkedHashMaps, so the tome's existing
								// enchantments keep their positions and new ones are appended at
								// the end.
								new Object() {
									// ---------- Helpers ----------
									net.minecraft.world.item.enchantment.Enchantment byId(net.minecraft.resources.ResourceLocation rl) {
										if (rl == null)
											return null;
										var e = net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.getValue(rl);
										if (e == null)
											e = net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.get(rl);
										return e;
									}

									net.minecraft.resources.ResourceLocation idOf(net.minecraft.world.item.enchantment.Enchantment ench) {
										return net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.getKey(ench);
									}

									// Nicht sortiert
									java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer> readItemOrdered(net.minecraft.world.item.ItemStack stack) {
										// When put meets a key that is already present, the key
										// keeps its first position and only its level changes.
										var map = new java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer>();
										var tag = stack.getTag();
										// Reading the raw list keeps the stored order.
										if (tag != null && tag.contains("Enchantments", CompoundTag.TAG_LIST)) {
											var list = tag.getList("Enchantments", CompoundTag.TAG_COMPOUND);
											for (int i = 0; i < list.size(); i++) {
												var e = list.getCompound(i);
												var ench = byId(net.minecraft.resources.ResourceLocation.tryParse(e.getString("id")));
												if (ench == null)
													continue;
												int lvl = e.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? e.getInt("lvl") : (int) e.getDouble("lvl");
												map.put(ench, lvl); // Duplikate => letzter gewinnt
											}
										} else {
											// Fallback: ohne Reihenfolge
											var unordered = net.minecraft.world.item.enchantment.EnchantmentHelper.getEnchantments(stack);
											for (var en : unordered.entrySet()) {
												var k = en.getKey();
												var ench = (k instanceof net.minecraft.core.Holder<?> h) ? (net.minecraft.world.item.enchantment.Enchantment) h.value() : k;
												map.put(ench, en.getValue());
											}
										}
										return map;
									}

									// Replaces the whole Enchantments list with the map's entries,
									// so an empty map writes an empty list rather than removing
									// the tag. Levels above Short.MAX_VALUE are clamped before the
									// short cast, so 40000 is stored as 32767. Enchantments
									// without a registry key are dropped.
									void writeItemOrdered(net.minecraft.world.item.ItemStack stack, java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer> map) {
										var list = new net.minecraft.nbt.ListTag();
										for (var e : map.entrySet()) {
											var rl = idOf(e.getKey());
											if (rl == null)
												continue;
											var t = new net.minecraft.nbt.CompoundTag();
											t.putString("id", rl.toString());
											t.putShort("lvl", (short) Math.min(e.getValue(), Short.MAX_VALUE));
											list.add(t);
										}
										stack.getOrCreateTag().put("Enchantments", list);
									}

									// Reads the book's StoredEnchantments list in stored order.
									// Unresolved ids are skipped, and for repeated ids the last
									// level wins.
									java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer> readBookOrdered(net.minecraft.world.item.ItemStack stack) {
										var map = new java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer>();
										var list = net.minecraft.world.item.EnchantedBookItem.getEnchantments(stack);
										for (int i = 0; i < list.size(); i++) {
											var e = list.getCompound(i);
											var ench = byId(net.minecraft.resources.ResourceLocation.tryParse(e.getString("id")));
											if (ench == null)
												continue;
											int lvl = e.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? e.getInt("lvl") : (int) e.getDouble("lvl");
											map.put(ench, lvl);
										}
										return map;
									}

									// Works like writeItemOrdered but writes StoredEnchantments,
									// the list an enchanted book keeps its enchantments in.
									void writeBookOrdered(net.minecraft.world.item.ItemStack stack, java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer> map) {
										var list = new net.minecraft.nbt.ListTag();
										for (var e : map.entrySet()) {
											var rl = idOf(e.getKey());
											if (rl == null)
												continue;
											var t = new net.minecraft.nbt.CompoundTag();
											t.putString("id", rl.toString());
											t.putShort("lvl", (short) Math.min(e.getValue(), Short.MAX_VALUE));
											list.add(t);
										}
										stack.getOrCreateTag().put("StoredEnchantments", list);
									}

									// ---------- Hauptlogik ----------
									void run() {
										// The tome is the stack passed in, which was already
										// checked to be the main-hand instance. If either stack is
										// empty, both are left untouched.
										var tome = itemstack; // Träger-Buch
										var other = (le.getOffhandItem()); // Item für Transfer (Off-Hand)
										if (tome.isEmpty() || other.isEmpty())
											return;
										boolean otherIsBook = other.is(net.minecraft.world.item.Items.ENCHANTED_BOOK);
										// 1) Zu übertragende Enchants sammeln (nicht sortiert): nur reguläre (keine Curses)
										var otherMapOrdered = otherIsBook ? readBookOrdered(other) : readItemOrdered(other);
										var toTransfer = new java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer>();
										for (var e : otherMapOrdered.entrySet()) {
											var ench = e.getKey();
											if (ench.isCurse())
												continue; // Curses nicht in ISS enthalten
											toTransfer.put(ench, e.getValue());
										}
										// When the target holds only curses, nothing moves here.
										// The caller still marks the tome as used and charges the
										// cost afterwards.
										if (toTransfer.isEmpty())
											return; // keine regulären Enchants => Aufbewahren
										// 2) Tome-Maxima aktualisieren (nicht sortiert)
										var tomeMapOrdered = readItemOrdered(tome);
										for (var e : toTransfer.entrySet()) {
											var ench = e.getKey();
											int lvl = e.getValue();
											Integer cur = tomeMapOrdered.get(ench);
											if (cur == null || lvl > cur)
												tomeMapOrdered.put(ench, lvl);
										}
										writeItemOrdered(tome, tomeMapOrdered);
										// 3) Other-Items: Transfer entfernen, Curses behalten (nicht sortiert)
										if (otherIsBook) {
											var keepBook = new java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer>();
											for (var e : otherMapOrdered.entrySet()) {
												var ench = e.getKey();
												if (ench.isCurse())
													keepBook.put(ench, e.getValue());
											}
											if (keepBook.isEmpty()) {
												// keine Curses übrig: durch leeres Buch ersetzen
												var repl = new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.BOOK, Math.max(1, other.getCount()));
												if (other.hasCustomHoverName())
													repl.setHoverName(other.getHoverName());
												le.setItemInHand(InteractionHand.OFF_HAND, repl);
											} else {
												// Only StoredEnchantments is rewritten, and any
												// other tags on the book stay.
												writeBookOrdered(other, keepBook);
											}
										} else {
											var keepItems = new java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer>();
											for (var e : otherMapOrdered.entrySet()) {
												var ench = e.getKey();
												if (ench.isCurse())
													keepItems.put(ench, e.getValue());
											}
											// Non-book items get their Enchantments list rewritten
											// to just the curses, which can leave an empty list.
											writeItemOrdered(other, keepItems);
										}
									}
								}.run();
							}
						} else if (itemstack.getOrCreateTag().getDouble("af:seal") == 1) {
							// ===== ESS: Extrahiere genau ein Enchantment vom Item (OFFHAND) ins Tome =====
							if (entity instanceof LivingEntity le) {
								new Object() {
									// --- Helfer: ID <-> Enchantment
									net.minecraft.world.item.enchantment.Enchantment byId(net.minecraft.resources.ResourceLocation rl) {
										if (rl == null)
											return null;
										// 1) regulärer Registry-Lookup
										var e = net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.getValue(rl);
										if (e != null)
											return e;
										// 2) Minecraft-Built-In als Fallback
										return net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.get(rl);
									}

									net.minecraft.resources.ResourceLocation idOf(net.minecraft.world.item.enchantment.Enchantment ench) {
										return net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.getKey(ench);
									}

									// --- Read ORDERED map aus Item/Buch
									java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer> readItemOrdered(net.minecraft.world.item.ItemStack stack) {
										var map = new java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer>();
										var tag = stack.getTag();
										if (tag != null && tag.contains("Enchantments", CompoundTag.TAG_LIST)) {
											var list = tag.getList("Enchantments", CompoundTag.TAG_COMPOUND);
											for (int i = 0; i < list.size(); i++) {
												var e = list.getCompound(i);
												var ench = byId(net.minecraft.resources.ResourceLocation.tryParse(e.getString("id")));
												if (ench != null)
													map.put(ench, e.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? e.getInt("lvl") : (int) e.getDouble("lvl"));
											}
										} else {
											var unordered = net.minecraft.world.item.enchantment.EnchantmentHelper.getEnchantments(stack);
											for (var en : unordered.entrySet()) {
												var k = en.getKey();
												var ench = (k instanceof net.minecraft.core.Holder<?> h) ? (net.minecraft.world.item.enchantment.Enchantment) h.value() : k;
												map.put(ench, en.getValue());
											}
										}
										return map;
									}

									java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer> readBookOrdered(net.minecraft.world.item.ItemStack stack) {
										var map = new java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer>();
										var list = net.minecraft.world.item.EnchantedBookItem.getEnchantments(stack);
										for (int i = 0; i < list.size(); i++) {
											var e = list.getCompound(i);
											var ench = byId(net.minecraft.resources.ResourceLocation.tryParse(e.getString("id")));
											if (ench != null)
												map.put(ench, e.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? e.getInt("lvl") : (int) e.getDouble("lvl"));
										}
										return map;
									}

									// Rewrites the item's whole Enchantments list from the map,
									// clamping levels to the short range.
									void writeItemOrdered(net.minecraft.world.item.ItemStack stack, java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment, Integer> map) {
										var list = new net.minecraft.nbt.ListTag();
										for (var e : map.entrySet()) {
											var rl = idOf(e.getKey());
											if (rl == null)
												continue;
											var t = new net.minecraft.nbt.CompoundTag();
											t.putString("id", rl.toString());
											t.putShort("lvl", (short) Math.min(e.getValue(), Short.MAX_VALUE));
											list.add(t);
										}
										stack.getOrCreateTag().put("Enchantments", list);
									}

									void run() {
										// The tome is the stack passed in. The target is whatever
										// the off-hand holds at this moment.
										var tome = itemstack; // MAINHAND = Tome
										var target = le.getOffhandItem();
										if (tome.isEmpty() || target.isEmpty())
											return;
										// Items-Enchantment-Map
										var src = target.is(net.minecraft.world.item.Items.ENCHANTED_BOOK) ? readBookOrdered(target) : readItemOrdered(target);
										// Auswahl (Regeln)
										net.minecraft.world.item.enchantment.Enchantment pick = null;
										int pickLevel = 0;
										// Score: Rarität → Max-Level → stabile ID
										int pickScore = -1;
										int pickMax = 0;
										String pickId = "";
										for (var e : src.entrySet()) {
											var ench = e.getKey();
											int L = e.getValue();
											// immer reguläre (keine Curses)
											if (ench == null || ench.isCurse())
												continue;
											int M = ench.getMaxLevel();
											// Eligibility matches the seal-1 cost path: an exact
											// maximum level, and a maximum above 1.
											if (M <= 1 || L != M)
												continue; // nur Max-Level, MaxLevel 1, auslassen
											// Rarität: COMMON=1, UNCOMMON=2, RARE=4, VERY_RARE=8; Treasure zählt doppelt
											int rarityScore = switch (ench.getRarity()) {
												case COMMON -> 1;
												case UNCOMMON -> 2;
												case RARE -> 4;
												case VERY_RARE -> 8;
											};
											if (ench.isTreasureOnly())
												rarityScore *= 2;
											var rid = net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.getKey(ench);
											// A missing registry key becomes the empty id. That id
											// sorts before every other id in the final tie-break.
											String id = rid == null ? "" : rid.toString();
											boolean better = false;
											if (rarityScore > pickScore)
												better = true;
											else if (rarityScore == pickScore) {
												if (M > pickMax)
													better = true;
												else if (M == pickMax && id.compareTo(pickId) < 0)
													better = true; // kleinste ID
											}
											if (better) {
												pick = ench;
												pickLevel = L;
												pickScore = rarityScore;
												pickMax = M;
												pickId = id;
											}
										}
										// With no eligible enchantment neither stack changes here,
										// but the caller still marks the tome as used.
										if (pick == null)
											return; // nichts zu extrahieren
										// 1) In Tome hinzufügen (oder Maximum beibehalten)
										var tomeMap = net.minecraft.world.item.enchantment.EnchantmentHelper.getEnchantments(tome);
										Integer cur = tomeMap.getOrDefault(pick, 0);
										if (pickLevel > cur)
											tomeMap.put(pick, pickLevel);
										net.minecraft.world.item.enchantment.EnchantmentHelper.setEnchantments(tomeMap, tome);
										// 2) Aus Ziel-Item entfernen
										var pickRL = idOf(pick);
										// Removal matches by registry id, so every entry carrying
										// the picked id goes, repeats included.
										if (target.is(net.minecraft.world.item.Items.ENCHANTED_BOOK)) {
											// gespeicherte Enchantments aus StoredEnchantments entfernen
											var list = net.minecraft.world.item.EnchantedBookItem.getEnchantments(target);
											var out = new net.minecraft.nbt.ListTag();
											for (int i = 0; i < list.size(); i++) {
												var t = list.getCompound(i);
												var rl = net.minecraft.resources.ResourceLocation.tryParse(t.getString("id"));
												if (!java.util.Objects.equals(rl, pickRL))
													out.add(t.copy());
											}
											if (out.isEmpty()) {
												// nichts übrig: durch leeres Buch ersetzen
												var repl = new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.BOOK, Math.max(1, target.getCount()));
												if (target.hasCustomHoverName())
													repl.setHoverName(target.getHoverName());
												le.setItemInHand(InteractionHand.OFF_HAND, repl);
											} else {
												target.getOrCreateTag().put("StoredEnchantments", out);
												// Any Enchantments list on the book is removed
												// together with the rewrite.
												target.getOrCreateTag().remove("Enchantments");
											}
										} else {
											// Regulärer Item-Pfad: Eintrag entfernen (Map-basiert)
											var keep = readItemOrdered(target);
											keep.entrySet().removeIf(e -> java.util.Objects.equals(net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.getKey(e.getKey()), pickRL));
											writeItemOrdered(target, keep);
										}
									}
								}.run();
							}
						} else {
							// ===== Alle Enchantments (inkl. Curses) vom OFFHAND-Item ins Tome übernehmen, höchster Level gewinnt =====
							if (entity instanceof LivingEntity le) {
								// Merges every enchantment, curses included, into the tome,
								// keeping the highest level for each. The off-hand stack is left
								// as it is.
								new Object() {
									net.minecraft.world.item.enchantment.Enchantment byId(net.minecraft.resources.ResourceLocation rl) {
										if (rl == null)
											return null;
										var e = net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.getValue(rl);
										if (e == null)
											e = net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.get(rl);
										return e;
									}

									net.minecraft.resources.ResourceLocation idOf(net.minecraft.world.item.enchantment.Enchantment ench) {
										return net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.getKey(ench);
									}

									// --- Maps: ORDERED aus der Enchantments-Liste, sonst Fallback ohne Reihenfolge
									java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment,Integer> readItemOrdered(net.minecraft.world.item.ItemStack stack) {
										var map = new java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment,Integer>();
										var tag = stack.getTag();
										if (tag != null && tag.contains("Enchantments", CompoundTag.TAG_LIST)) {
											var list = tag.getList("Enchantments", CompoundTag.TAG_COMPOUND);
											for (int i=0;i<list.size();i++){
												var e = list.getCompound(i);
												var ench = byId(net.minecraft.resources.ResourceLocation.tryParse(e.getString("id")));
												if (ench==null) continue;
												int lvl = e.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? e.getInt("lvl") : (int)e.getDouble("lvl");
												map.put(ench, lvl); // last wins
											}
										} else {
											// Fallback: ohne Reihenfolge
											var unordered = net.minecraft.world.item.enchantment.EnchantmentHelper.getEnchantments(stack);
											for (var en : unordered.entrySet()){
												var k = en.getKey();
												var ench = (k instanceof net.minecraft.core.Holder<?> h) ? (net.minecraft.world.item.enchantment.Enchantment)h.value() : k;
												map.put(ench, en.getValue());
											}
										}
										return map;
									}

									// Rewrites the tome's Enchantments list from the merged map.
									// Levels are clamped to the short range, and enchantments
									// without a key are skipped.
									void writeTomeOrdered(net.minecraft.world.item.ItemStack tome, java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment,Integer> map){
										// kumulierte Map als Enchantments-Liste schreiben
										var list = new net.minecraft.nbt.ListTag();
										for (var e : map.entrySet()){
											var rl = idOf(e.getKey()); if (rl==null) continue;
											var t = new net.minecraft.nbt.CompoundTag();
											t.putString("id", rl.toString());
											t.putShort("lvl", (short)Math.min(e.getValue(), Short.MAX_VALUE));
											list.add(t);
										}
										tome.getOrCreateTag().put("Enchantments", list);
									}

									// --- Read book (stored list)
									java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment,Integer> readBookOrdered(net.minecraft.world.item.ItemStack stack){
										var map = new java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment,Integer>();
										var list = net.minecraft.world.item.EnchantedBookItem.getEnchantments(stack);
										for (int i=0;i<list.size();i++){
											var e = list.getCompound(i);
											var ench = byId(net.minecraft.resources.ResourceLocation.tryParse(e.getString("id")));
											if (ench==null) continue;
											int lvl = e.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? e.getInt("lvl") : (int)e.getDouble("lvl");
											map.put(ench, lvl);
										}
										return map;
									}

									void run() {
										var tome = itemstack;                  // MAINHAND = tome
										var other = le.getOffhandItem(); // kann Buch oder normales Item sein
										if (tome.isEmpty() || other.isEmpty()) return;

										// 1) Quelle lesen (ORDERED)
										boolean otherIsBook = other.is(net.minecraft.world.item.Items.ENCHANTED_BOOK);
										java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment,Integer> otherMapOrdered =
												otherIsBook ? readBookOrdered(other) : readItemOrdered(other);
										// An empty source returns before the tome's list is
										// rewritten.
										if (otherMapOrdered.isEmpty()) return;

										// 2) Tome lesen (ordered) -> cumulative merge with immer den höchsten Level sicherstellen
										java.util.LinkedHashMap<net.minecraft.world.item.enchantment.Enchantment,Integer> tomeMap = readItemOrdered(tome);
										// Curses merge like any other entry, so the tome can pick
										// up a curse this way.
										for (var e : otherMapOrdered.entrySet()){
											var ench = e.getKey();
											int lvl = e.getValue();
											Integer cur = tomeMap.get(ench);
											if (cur == null) tomeMap.put(ench, lvl);
											else if (lvl > cur) tomeMap.put(ench, lvl);
											// gleich groß oder kleiner -> nix
										}
										writeTomeOrdered(tome, tomeMap);
									}
								}.run();
							}
						}
						// Set after every mode, whether or not its run changed anything. Once it
						// is true, the entry check refuses this tome with PASS.
						itemstack.getOrCreateTag().putBoolean("af:enchantedTome", (true));
						itemstack.getOrCreateTag().putDouble("af:amethystCost", amethystCost);
						// Creative players keep their shards. The server reads the game mode from
						// the ServerPlayer, and a client-side player from its entry in the
						// connection's player list.
						if (!(new Object() {
							public boolean checkGamemode(Entity ent) {
								if (ent instanceof ServerPlayer _serverPlayer) {
									return _serverPlayer.gameMode.getGameModeForPlayer() == GameType.CREATIVE;
								} else if (ent.level().isClientSide() && ent instanceof Player _player) {
									return Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()) != null && Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()).getGameMode() == GameType.CREATIVE;
								}
								return false;
							}
						}.checkGamemode(entity)) && entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(Items.AMETHYST_SHARD);
							// Removes up to (int) amethystCost shards from the inventory and the
							// crafting grid, taking all that are present if there are fewer. A
							// maximum of 0 makes the call only count.
							_player.getInventory().clearOrCountMatchingItems(p -> _setstack.getItem() == p.getItem(), (int) amethystCost,
									_player.inventoryMenu.getCraftSlots());
						}
						// The server plays the sound to everyone nearby with a null excluded
						// player. The volume is 0.7 and the pitch 1.5.
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.prepare_mirror")), SoundSource.PLAYERS, 0.7f, 1.5f);
							} else {
								_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.prepare_mirror")), SoundSource.PLAYERS, 0.7f, 1.5f, false);
							}
						}
						// A second sound follows the first at normal volume and pitch.
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.book.put")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.book.put")), SoundSource.PLAYERS, 1,
										1, false);
							}
						}
					} else if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 4 && itemstack.getOrCreateTag().getDouble("CustomModelData") != 5
							&& itemstack.getOrCreateTag().getDouble("CustomModelData") != 6 && itemstack.getOrCreateTag().getDouble("CustomModelData") != 7) {
						// Reached for any CustomModelData outside 4 to 7. Only 8 acts here, and it
						// just explains to the player why the off-hand target is refused; nothing
						// is changed or charged.
						if (itemstack.getOrCreateTag().getDouble("CustomModelData") == 8) {
							// An off-hand stack that is itself a used tome is refused as
							// incompatible. getOrCreateTag gives that stack an empty tag if it had
							// none.
							if (!(((entity instanceof LivingEntity _ent ? _ent.getItemInHand(InteractionHand.OFF_HAND) : ItemStack.EMPTY).getOrCreateTag().getBoolean("af:enchantedTome") == true))) {
								// True only when the off-hand has at least one enchantment and
								// every one of them is a curse. An empty list or any regular
								// enchantment gives false.
								cursesOnly = new Object() {
									boolean compute() {
										// true: ausschließlich Curses; false: alle anderen Fälle (inkl. leer/regular vorhanden)
										if (!(entity instanceof LivingEntity le))
											return false;
										var target = le.getOffhandItem();
										if (target.isEmpty())
											return false;
										boolean sawAny = false, allCurses = true;
										Map<net.minecraft.world.item.enchantment.Enchantment, Integer> map = net.minecraft.world.item.enchantment.EnchantmentHelper.getEnchantments(target);
										if (!map.isEmpty()) {
											for (var e : map.entrySet()) {
												sawAny = true;
												var key = e.getKey(); // Holder oder direktes Enchantment
												var ench = (key instanceof Holder<?> h)
												? (Enchantment) h.value()
												: key;
												if (ench.isCurse() != true) {
													allCurses = false;
													break;
												}
											}
											return sawAny && allCurses;
										}
										// Sonderfall: Enchanted Book
										if (target.is(net.minecraft.world.item.Items.ENCHANTED_BOOK) != true)
											return false;
										var list = net.minecraft.world.item.EnchantedBookItem.getEnchantments(target);
										if (list.isEmpty())
											return false;
										// sawAny is set before the loop, so a book whose entries
										// all fail to resolve also counts as curses-only.
										sawAny = true;
										for (int i = 0; i < list.size(); i++) {
											var t = list.getCompound(i);
											var rl = net.minecraft.resources.ResourceLocation.tryParse(t.getString("id"));
											Enchantment ench = null;
											if (rl != null) {
												ench = ForgeRegistries.ENCHANTMENTS.getValue(rl);
												if (ench == null)
													ench = net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.get(rl);
											}
											if (ench == null)
												continue;
											if (ench.isCurse() != true) {
												allCurses = false;
												break;
											}
										}
										return sawAny && allCurses;
									}
								}.compute();
								if (cursesOnly == true) {
									if (entity instanceof Player _player && !_player.level().isClientSide())
										_player.displayClientMessage(Component.literal(Component.translatable("interaction.enchanting_tome.target_enchant.cursed").getString()), true);
								} else {
									// Example: Sharpness at level 6, with a maximum of 5, makes
									// this true. Curses are ignored even when their level exceeds
									// their maximum.
									alreadyAmplified = new Object() {
										// true, wenn das Ziel irgendein Nicht-Curse-Enchantment hat, dessen Level über dem MaxLevel liegt
										boolean compute() {
											if (!(entity instanceof LivingEntity le))
												return false;
											var target = le.getOffhandItem();
											if (target.isEmpty())
												return false;
											// --- Items / EnchantedBook ---
											Map<net.minecraft.world.item.enchantment.Enchantment, Integer> map = net.minecraft.world.item.enchantment.EnchantmentHelper.getEnchantments(target);
											if (!map.isEmpty()) {
												for (var e : map.entrySet()) {
													var key = e.getKey();
													var ench = (key instanceof net.minecraft.core.Holder<?> h)
													? (net.minecraft.world.item.enchantment.Enchantment) h.value() : key;
													if (ench == null || ench.isCurse())
														continue;
													int L = e.getValue(); // aktuelles Level
													int M = ench.getMaxLevel(); // Maximum
													if (L > M)
														return true;
												}
												return false;
											}
											// --- Enchanted Book: StoredEnchantments (nur reguläre) ---
											if (target.is(net.minecraft.world.item.Items.ENCHANTED_BOOK) != true)
												return false;
											var list = net.minecraft.world.item.EnchantedBookItem.getEnchantments(target);
											for (int i = 0; i < list.size(); i++) {
												var t = list.getCompound(i);
												var rl = net.minecraft.resources.ResourceLocation.tryParse(t.getString("id"));
												net.minecraft.world.item.enchantment.Enchantment ench = null;
												if (rl != null) {
													ench = ForgeRegistries.ENCHANTMENTS.getValue(rl);
													if (ench == null)
														ench = net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.get(rl);
												}
												if (ench == null || ench.isCurse())
													continue;
												int L = t.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? t.getInt("lvl") : (int) t.getDouble("lvl");
												int M = ench.getMaxLevel();
												if (L > M)
													return true;
											}
											return false;
										}
									}.compute();
									// Example: Mending or Silk Touch, both with a maximum of 1,
									// make this true. Curses do not count.
									singleLevelEnchant = new Object() {
										// true, wenn es mindestens ein Nicht-Curse-Enchantment mit MaxLevel==1 gibt
										boolean compute() {
											if (!(entity instanceof LivingEntity le))
												return false;
											var target = le.getOffhandItem();
											if (target.isEmpty())
												return false;
											// --- Item / EnchantedBook: enchantments-Map ---
											Map<Enchantment, Integer> map = EnchantmentHelper.getEnchantments(target);
											if (!map.isEmpty()) {
												for (var e : map.entrySet()) {
													var key = e.getKey(); // Holder oder direktes Enchantment
													var ench = (key instanceof Holder<?> h) ? (Enchantment) h.value() : key;
													if (ench.isCurse())
														continue;
													if (ench.getMaxLevel() == 1)
														return true;
												}
												return false;
											}
											// --- Enchanted Book: StoredEnchantments (nur reguläre) ---
											if (target.is(Items.ENCHANTED_BOOK) != true)
												return false;
											var list = EnchantedBookItem.getEnchantments(target);
											for (int i = 0; i < list.size(); i++) {
												var t = list.getCompound(i);
												var rl = ResourceLocation.tryParse(t.getString("id"));
												Enchantment ench = null;
												if (rl != null) {
													ench = ForgeRegistries.ENCHANTMENTS.getValue(rl);
													if (ench == null) // Built-in fallback
														ench = net.minecraft.core.registries.BuiltInRegistries.ENCHANTMENT.get(rl);
												}
												if (ench == null || ench.isCurse())
													continue;
												if (ench.getMaxLevel() == 1)
													return true;
											}
											return false;
										}
									}.compute();
									// Either flag gives the non_amplifiable message. An amplified
									// or single-level enchantment therefore takes precedence over
									// the non_maxLevel explanation.
									if ((alreadyAmplified == true || singleLevelEnchant == true)) {
										if (entity instanceof Player _player && !_player.level().isClientSide())
											_player.displayClientMessage(Component.literal(Component.translatable("interaction.enchanting_tome.target_enchant.non_amplifiable").getString()), true);
									} else {
										if (entity instanceof Player _player && !_player.level().isClientSide())
											_player.displayClientMessage(Component.literal(Component.translatable("interaction.enchanting_tome.target_enchant.non_maxLevel").getString()), true);
									}
								}
							} else {
								if (entity instanceof Player _player && !_player.level().isClientSide())
									_player.displayClientMessage(Component.literal(Component.translatable("interaction.enchanting_tome.target_item.incompatible").getString()), true);
							}
						}
					} else {
						// Reached for CustomModelData 4, 5 and 7, and only reports. The cost is
						// checked against a fixed cap of 40 first, then against 10 per af:lvl.
						// Example: cost 14 with af:lvl 2 passes both checks (14<40, 14<20) and
						// goes on to the shard count, while cost 27 with af:lvl 2 fails the level
						// check.
						if (amethystCost < 40) {
							if (amethystCost < 10 * itemstack.getOrCreateTag().getDouble("af:lvl")) {
								// Counts shards only in the inventory's main item list, so shards
								// in the off-hand or armor slots are not included.
								amethystCount = new Object() {
									int compute() {
										int cnt = 0;
										if (entity instanceof Player p) {
											for (int i = 0; i < p.getInventory().items.size(); i++) {
												ItemStack s = p.getInventory().items.get(i);
												if (!s.isEmpty() && s.is(Items.AMETHYST_SHARD))
													cnt += s.getCount();
											}
										}
										return cnt;
									}
								}.compute();
								// Any shard at all selects the insufficient message, and none
								// selects the required message. The count is not compared with the
								// cost.
								if (amethystCount >= 1) {
									if (entity instanceof Player _player && !_player.level().isClientSide())
										_player.displayClientMessage(Component.literal(Component.translatable("interaction.enchanting_tome.amethyst.insufficient").getString()), true);
								} else {
									if (entity instanceof Player _player && !_player.level().isClientSide())
										_player.displayClientMessage(Component.literal(Component.translatable("interaction.enchanting_tome.amethyst.required").getString()), true);
								}
							} else {
								if (entity instanceof Player _player && !_player.level().isClientSide())
									_player.displayClientMessage(Component.literal(Component.translatable("interaction.enchanting_tome.level.insufficient").getString()), true);
							}
						} else {
							if (entity instanceof Player _player && !_player.level().isClientSide())
								_player.displayClientMessage(Component.literal(Component.translatable("container.repair.expensive").getString()), true);
						}
					}
				} else {
					// An empty off-hand reads as the air item, so this branch covers an empty
					// hand. Any other unenchanted item falls to the not-enchanted message.
					if ((entity instanceof LivingEntity _ent ? _ent.getItemInHand(InteractionHand.OFF_HAND) : ItemStack.EMPTY).getItem() == Blocks.AIR.asItem()) {
						if (entity.isShiftKeyDown()) {
							// Siegel zyklisch weiterschalten: 0 -> 1 -> 2 -> 0
							if (itemstack.getOrCreateTag().getDouble("af:seal") < 2) {
								itemstack.getOrCreateTag().putDouble("af:seal", (itemstack.getOrCreateTag().getDouble("af:seal") + 1));
							} else {
								itemstack.getOrCreateTag().putDouble("af:seal", 0);
							}
							// The page-turn sound confirms the mode change. Nothing else on the
							// tome changes here.
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.book.page_turn")), SoundSource.PLAYERS, 1, 1);
								} else {
									_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.book.page_turn")), SoundSource.PLAYERS, 1,
											1, false);
								}
							}
						} else {
							// Without sneaking, an empty off-hand only tells the player that no
							// target was found.
							if (entity instanceof Player _player && !_player.level().isClientSide())
								_player.displayClientMessage(Component.literal(Component.translatable("interaction.enchanting_tome.target_item.not_found").getString()), true);
						}
					} else {
						// The off-hand item has no enchantments and is not an enchanted book, so
						// there is nothing to work on.
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal(Component.translatable("interaction.enchanting_tome.target_item.not_enchanted").getString()), true);
					}
				}
			}
		} else {
			return InteractionResult.PASS;
		}
		// Reached by every path that passed the entry check, whether or not anything changed.
		return InteractionResult.SUCCESS;
	}
}
