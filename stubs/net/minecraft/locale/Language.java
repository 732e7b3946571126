// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

// English text: every assets/<ns>/lang/en_us.json on the classpath, merged. An unknown key reads as itself.
public class Language {
	private static volatile Language instance;
	private final Map<String, String> table;

	private Language(Map<String, String> table) {
		this.table = table;
	}

	public static Language getInstance() {
		if (instance == null) {
			synchronized (Language.class) {
				// The table is built on the first call here; Minecraft builds its default language
				// when the class loads.
				if (instance == null) instance = new Language(load());
			}
		}
		return instance;
	}

	public String getOrDefault(String key) { return getOrDefault(key, key); }

	public String getOrDefault(String key, String fallback) { return table.getOrDefault(key, fallback); }

	public boolean has(String key) { return table.containsKey(key); }

	private static ClassLoader loader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : Language.class.getClassLoader();
	}

	private static Map<String, String> load() {
		Map<String, String> table = new HashMap<>();
		for (String ns : namespaces()) {
			try {
				Enumeration<URL> urls = loader().getResources("assets/" + ns + "/lang/en_us.json");
				while (urls.hasMoreElements()) {
					try (InputStream in = urls.nextElement().openStream()) {
						JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
						// Values are kept exactly as read, whereas Minecraft rewrites %d and %f
						// style placeholders to %s while loading.
						for (Map.Entry<String, JsonElement> e : o.entrySet()) table.put(e.getKey(), e.getValue().getAsString());
					}
				}
			} catch (IOException e) {
				// An unreadable file stops loading with an exception here, where Minecraft logs it
				// and carries on.
				throw new IllegalStateException("Cannot read language file of " + ns, e);
			}
		}
		return table;
	}

	// The namespaces under assets/ in every classpath folder and jar.
	private static TreeSet<String> namespaces() {
		TreeSet<String> out = new TreeSet<>();
		try {
			Enumeration<URL> roots = loader().getResources("assets");
			while (roots.hasMoreElements()) {
				URL u = roots.nextElement();
				if ("file".equals(u.getProtocol())) {
					File[] dirs = new File(u.toURI()).listFiles(File::isDirectory);
					if (dirs != null) for (File d : dirs) out.add(d.getName());
				} else if ("jar".equals(u.getProtocol())) {
					JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile();
					for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
						String n = en.nextElement().getName();
						if (n.startsWith("assets/") && n.endsWith("/lang/en_us.json")) out.add(n.substring(7, n.indexOf('/', 7)));
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot list assets on the classpath", e);
		}
		return out;
	}
}
