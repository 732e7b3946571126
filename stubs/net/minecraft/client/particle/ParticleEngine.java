// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.ClientRegistries;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

// The client's live particles, made by the providers registered in ClientRegistries.
public class ParticleEngine {
	public final List<Particle> particles = new ArrayList<>();
	private ClientLevel level;

	public void setLevel(ClientLevel level) {
		this.level = level;
		particles.clear();
	}

	@SuppressWarnings("unchecked")
	public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) ClientRegistries.particleProviders.get(options.getType());
		if (provider == null || level == null)
			return null;
		Particle particle = provider.m_6966_(options, level, x, y, z, xd, yd, zd);
		if (particle != null)
			particles.add(particle);
		return particle;
	}

	public void tick() {
		for (Particle particle : new ArrayList<>(particles)) {
			particle.m_5989_();
			if (!particle.isAlive())
				particles.remove(particle);
		}
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	// The sprites named by assets/<ns>/particles/<path>.json; with no such file the set stays empty.
	public static class MutableSpriteSet implements SpriteSet {
		public final List<TextureAtlasSprite> sprites = new ArrayList<>();

		public MutableSpriteSet(ResourceLocation type) {
			String file = "assets/" + type.getNamespace() + "/particles/" + type.getPath() + ".json";
			try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
				if (in != null) {
					JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					if (json.has("textures"))
						for (JsonElement texture : json.getAsJsonArray("textures"))
							sprites.add(new TextureAtlasSprite(new ResourceLocation(texture.getAsString())));
				}
			} catch (Exception e) {
				throw new IllegalStateException("Bad particle definition " + file, e);
			}
		}

		@Override
		public TextureAtlasSprite get(int age, int lifetime) {
			// Clamped, with a zero lifetime read as one, where Minecraft divides age*(size-1) by
			// lifetime unchecked; e.g. 5 sprites, age 3, lifetime 6 picks 3*4/6 = 2.
			return sprites.get(Math.max(0, Math.min(sprites.size() - 1, age * (sprites.size() - 1) / Math.max(1, lifetime))));
		}

		@Override
		public TextureAtlasSprite get(RandomSource random) {
			return sprites.get(random.nextInt(sprites.size()));
		}
	}
}
