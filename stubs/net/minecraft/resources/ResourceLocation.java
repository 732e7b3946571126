// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.ResourceLocationException;

public class ResourceLocation implements Comparable<ResourceLocation> {
	public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);
	public static final Codec<ResourceLocation> f_135803_ = CODEC;
	protected final String namespace;
	protected final String path;

	public ResourceLocation(String id) {
		this(nsOf(id), pathOf(id));
	}

	public ResourceLocation(String namespace, String path) {
		// One message covers both parts here, while Minecraft throws separate messages that say
		// whether the namespace or the path holds the bad character.
		if (!validNamespace(namespace) || !validPath(path))
			throw new ResourceLocationException("Non [a-z0-9_.-] character in resource location: " + namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}

	private static String nsOf(String id) {
		int i = id.indexOf(':');
		return i > 0 ? id.substring(0, i) : "minecraft";
	}

	private static String pathOf(String id) {
		int i = id.indexOf(':');
		return i >= 0 ? id.substring(i + 1) : id;
	}

	private static boolean validNamespace(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
		}
		return true;
	}

	private static boolean validPath(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
		}
		return true;
	}

	public static ResourceLocation tryParse(String id) {
		try {
			return new ResourceLocation(id);
		} catch (ResourceLocationException e) {
			return null;
		}
	}

	public static ResourceLocation m_135820_(String id) { return tryParse(id); }

	public static DataResult<ResourceLocation> read(String id) {
		try {
			return DataResult.success(new ResourceLocation(id));
		} catch (ResourceLocationException e) {
			return DataResult.error(() -> "Not a valid resource location: " + id + " " + e.getMessage());
		}
	}

	public String getNamespace() { return namespace; }

	public String getPath() { return path; }

	public String m_135815_() { return getPath(); }

	@Override
	public String toString() { return namespace + ":" + path; }

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
	}

	@Override
	public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

	@Override
	public int compareTo(ResourceLocation o) {
		int c = path.compareTo(o.path);
		return c != 0 ? c : namespace.compareTo(o.namespace);
	}
}
