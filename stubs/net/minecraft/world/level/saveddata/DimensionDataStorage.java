// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.saveddata;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;

// Saved data by name. save() writes the dirty entries into tags (in place of files), which a
// storage made from those tags loads back: the "world folder" of the stand-in.
public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> files = new HashMap<>();

	public DimensionDataStorage() {}
	// stand-in helper: a storage reading the tags an earlier save() wrote
	public DimensionDataStorage(Map<String, CompoundTag> savedFiles) {
		savedFiles.forEach((k, v) -> files.put(k, v.copy()));
	}

	public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		T t = get(load, name);
		if (t != null) return t;
		T made = create.get();
		set(name, made);
		return made;
	}
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { return computeIfAbsent(load, create, name); }
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T get(Function<CompoundTag, T> load, String name) {
		SavedData d = cache.get(name);
		if (d == null && files.containsKey(name)) {
			d = load.apply(files.get(name).getCompound("data"));
			cache.put(name, d);
		}
		return (T) d;
	}
	public void set(String name, SavedData d) { cache.put(name, d); }
	public void save() {
		cache.forEach((name, d) -> {
			if (d.isDirty()) {
				// Here the file holds only data, with no data version, and loading runs no data
				// fixing, unlike Minecraft.
				CompoundTag file = new CompoundTag();
				file.put("data", d.save(new CompoundTag()));
				files.put(name, file);
				d.setDirty(false);
			}
		});
	}
	// stand-in helper: the tags written so far, by name
	public Map<String, CompoundTag> savedFiles() {
		Map<String, CompoundTag> m = new HashMap<>();
		files.forEach((k, v) -> m.put(k, v.copy()));
		return m;
	}
}
