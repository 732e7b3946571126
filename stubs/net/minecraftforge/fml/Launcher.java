// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.ClientRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

// Forge's part for one mod, then a dedicated server.
// Loading: META-INF/mods.toml names the mod; its @Mod class (found by scanning the classes beside
// that file) is constructed with the mod bus current; the @Mod.EventBusSubscriber classes go on
// their buses (skipped when their value names only the other side); then RegisterCapabilitiesEvent,
// one RegisterEvent per registry (blocks before items...), EntityAttributeCreationEvent,
// FMLCommonSetupEvent, as a client the client registration events and FMLClientSetupEvent, and
// ModConfigEvent.Loading for each registered config (read from config/<file> when it exists).
// main: [--client] [--gameDir DIR] PLAYER...: the players log in, the server ticks 20 times a
// second and each line of standard input runs as a console command, until the input ends.
public class Launcher {
	private static final String MOD_MARKER = "net/minecraftforge/fml/common/Mod";
	private static String modId;
	private static Object modInstance;
	private static boolean loaded;
	private static boolean loadedAsClient;
	private static final List<Class<?>> subscribers = new ArrayList<>();
	private static final List<Class<?>> clientOnlySubscribers = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		boolean client = false;
		List<String> players = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--client")) client = true;
			else if (args[i].equals("--gameDir") && i + 1 < args.length) FMLPaths.loadAbsolutePaths(Paths.get(args[++i]));
			else players.add(args[i]);
		}
		load(client);
		MinecraftServer server = startServer(players.toArray(new String[0]));
		System.out.println("Loaded " + modId + (client ? " with a client" : " on a dedicated server") + "; players: " + String.join(", ", players));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		String end = new String("end of input");
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				String line;
				while ((line = in.readLine()) != null) lines.add(line);
			} catch (IOException e) {
				System.err.println("Console input failed: " + e);
			}
			lines.add(end);
		}, "Server console handler");
		reader.setDaemon(true);
		reader.start();
		long next = System.nanoTime();
		boolean stop = false;
		while (!stop) {
			String line;
			while ((line = lines.poll()) != null) {
				if (line == end) { stop = true; break; }
				if (!line.isBlank()) server.runCommand(line.trim());
			}
			if (stop) break;
			server.tick();
			next += 50_000_000L;
			long wait = next - System.nanoTime();
			if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
			else next = System.nanoTime();
		}
		server.stopServer();
		System.out.println("Stopped after " + server.getTickCount() + " ticks");
	}

	// Loads the mod once per JVM; load(true) after load(false) adds the client half.
	public static synchronized void load(boolean client) {
		if (!loaded) loadCommon(client);
		if (client && !loadedAsClient) loadClient();
	}

	public static String modId() { return modId; }
	public static Object modInstance() { return modInstance; }
	public static boolean isClient() { return loadedAsClient; }
	public static IEventBus modBus() { return FMLJavaModLoadingContext.get().getModEventBus(); }
	// The @Mod.EventBusSubscriber classes that were put on a bus.
	public static List<Class<?>> subscribers() { return Collections.unmodifiableList(subscribers); }

	// A fresh server (new levels) with these players logged in.
	public static MinecraftServer startServer(String... players) {
		if (!loaded) throw new IllegalStateException("Launcher.load must run first");
		MinecraftServer server = new MinecraftServer();
		for (String name : players) server.login(name);
		return server;
	}

	public static MinecraftServer startServer(List<String> players) { return startServer(players.toArray(new String[0])); }

	// Reads every registered config again and posts ModConfigEvent.Loading for it.
	public static synchronized void loadConfigs() {
		IEventBus bus = modBus();
		for (ModConfig config : ModLoadingContext.get().getConfigs()) {
			if (config.getType() == ModConfig.Type.CLIENT && !loadedAsClient) continue;
			config.getSpec().load(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()));
			// Each call posts Loading again. Forge posts Loading once and Reloading when a file
			// changes.
			bus.post(new ModConfigEvent.Loading(config));
		}
	}

	private static void loadCommon(boolean client) {
		Bootstrap.bootStrap();
		FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
		ClassLoader loader = loader();
		List<Path> roots = new ArrayList<>();
		modId = readModId(loader, roots);
		ModList.get().addLoaded(modId);
		ModLoadingContext.get().setActiveModId(modId);
		List<Class<?>> marked = scan(loader, roots);
		// Resources and classes may sit in separate directories (an IDE's or javac's output):
		// then the class directories of the classpath are scanned too.
		if (marked.stream().noneMatch(c -> c.isAnnotationPresent(Mod.class))) {
			List<Path> dirs = new ArrayList<>();
			for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator))
				if (!entry.isEmpty() && Files.isDirectory(Paths.get(entry)) && !roots.contains(Paths.get(entry).toAbsolutePath())) dirs.add(Paths.get(entry).toAbsolutePath());
			marked = scan(loader, dirs);
		}

		Class<?> modClass = null;
		for (Class<?> c : marked) {
			Mod mod = c.getAnnotation(Mod.class);
			if (mod == null || !mod.value().equals(modId)) continue;
			if (modClass != null) throw new IllegalStateException("Two @Mod classes for " + modId + ": " + modClass.getName() + ", " + c.getName());
			modClass = c;
		}
		if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside META-INF/mods.toml");
		try {
			modInstance = modClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Failed to construct " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
		}

		for (Class<?> c : marked) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub == null || !sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
			List<Dist> dists = Arrays.asList(sub.value());
			if (!dists.contains(FMLEnvironment.dist)) {
				if (dists.contains(Dist.CLIENT)) clientOnlySubscribers.add(c);
				continue;
			}
			sub.bus().bus().get().register(c);
			subscribers.add(c);
		}

		IEventBus bus = modBus();
		bus.post(new RegisterCapabilitiesEvent());
		for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.getRegistries()) bus.post(new RegisterEvent(registry.getRegistryKey(), registry));
		ForgeHooks.modifyAttributes();
		// This is posted on the calling thread, while Forge dispatches common setup to worker
		// threads in parallel.
		bus.post(new FMLCommonSetupEvent());
		loaded = true;
		loadedAsClient = false;
		if (client) loadClient();
		loadConfigs();
	}

	private static void loadClient() {
		// Here FMLEnvironment.dist can switch from DEDICATED_SERVER to CLIENT; in Forge it is
		// fixed for the whole run.
		FMLEnvironment.dist = Dist.CLIENT;
		for (Class<?> c : clientOnlySubscribers) {
			c.getAnnotation(Mod.EventBusSubscriber.class).bus().bus().get().register(c);
			subscribers.add(c);
		}
		clientOnlySubscribers.clear();
		ClientRegistries.registerAll(modBus());
		// This is also synchronous here, unlike Forge's parallel dispatch of client setup.
		modBus().post(new FMLClientSetupEvent());
		loadedAsClient = true;
	}

	private static ClassLoader loader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : Launcher.class.getClassLoader();
	}

	// The first [[mods]] modId of META-INF/mods.toml; roots gets the class roots holding that file.
	private static String readModId(ClassLoader loader, List<Path> roots) {
		String id = null;
		try {
			Enumeration<URL> urls = loader.getResources("META-INF/mods.toml");
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				roots.add(rootOf(url));
				// Only the first modId found is loaded; Forge loads every mod listed in every
				// mods.toml.
				if (id != null) continue;
				try (InputStream in = url.openStream()) {
					Matcher m = Pattern.compile("(?ms)^\\[\\[mods\\]\\].*?^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					if (m.find()) id = m.group(1);
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot read META-INF/mods.toml", e);
		}
		if (id == null) throw new IllegalStateException("No META-INF/mods.toml with a modId on the classpath");
		return id;
	}

	private static Path rootOf(URL url) throws IOException, URISyntaxException {
		if (url.getProtocol().equals("jar")) return Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
		return Paths.get(url.toURI()).getParent().getParent();
	}

	// The classes under the roots that mention the @Mod annotations, loaded without initialising.
	private static List<Class<?>> scan(ClassLoader loader, List<Path> roots) {
		Map<String, Class<?>> found = new LinkedHashMap<>();
		byte[] marker = MOD_MARKER.getBytes(StandardCharsets.US_ASCII);
		for (Path root : roots) {
			try {
				if (Files.isDirectory(root)) {
					List<Path> files;
					try (Stream<Path> walk = Files.walk(root)) { files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList(); }
					for (Path f : files) {
						if (!contains(Files.readAllBytes(f), marker)) continue;
						String rel = root.relativize(f).toString().replace('\\', '/');
						addClass(loader, rel, found);
					}
				} else {
					try (JarFile jar = new JarFile(root.toFile())) {
						for (JarEntry e : Collections.list(jar.entries())) {
							if (!e.getName().endsWith(".class")) continue;
							try (InputStream in = jar.getInputStream(e)) {
								if (contains(in.readAllBytes(), marker)) addClass(loader, e.getName(), found);
							}
						}
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot scan " + root, e);
			}
		}
		List<Class<?>> out = new ArrayList<>(found.values());
		out.sort((a, b) -> a.getName().compareTo(b.getName()));
		return out;
	}

	private static void addClass(ClassLoader loader, String path, Map<String, Class<?>> found) {
		String name = path.substring(0, path.length() - ".class".length()).replace('/', '.');
		if (name.endsWith("module-info") || name.endsWith("package-info") || found.containsKey(name)) return;
		try {
			Class<?> c = Class.forName(name, false, loader);
			if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(Mod.EventBusSubscriber.class)) found.put(name, c);
		} catch (ClassNotFoundException | LinkageError e) {
			// not loadable on this classpath: not part of the mod
		}
	}

	private static boolean contains(byte[] data, byte[] marker) {
		outer:
		for (int i = 0; i + marker.length <= data.length; i++) {
			for (int j = 0; j < marker.length; j++) if (data[i + j] != marker[j]) continue outer;
			return true;
		}
		return false;
	}
}
