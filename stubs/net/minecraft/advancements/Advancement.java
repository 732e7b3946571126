// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.advancements;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;
	private final ResourceLocation parentId;
	private final Map<String, Criterion> criteria;
	private final String[][] requirements;

	public Advancement(ResourceLocation id, ResourceLocation parentId, Map<String, Criterion> criteria, String[][] requirements) {
		this.id = id;
		this.parentId = parentId;
		this.criteria = Collections.unmodifiableMap(criteria);
		this.requirements = requirements;
	}

	public ResourceLocation getId() { return id; }

	public Map<String, Criterion> getCriteria() { return criteria; }

	public String[][] getRequirements() { return requirements; }

	// Stand-in: the advancement data/<ns>/advancements/<path>.json on the classpath, or null.
	public static Advancement load(ResourceLocation id) {
		String path = "data/" + id.getNamespace() + "/advancements/" + id.getPath() + ".json";
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null) cl = Advancement.class.getClassLoader();
		try (InputStream in = cl.getResourceAsStream(path)) {
			if (in == null) return null;
			return Builder.fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()).build(id);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + path, e);
		}
	}

	@Override
	public String toString() { return "Advancement{" + id + ", criteria=" + criteria.keySet() + "}"; }

	public static class Builder {
		private ResourceLocation parentId;
		private final Map<String, Criterion> criteria = new LinkedHashMap<>();
		private String[][] requirements;

		public static Builder advancement() { return new Builder(); }

		public Builder parent(ResourceLocation parent) {
			parentId = parent;
			return this;
		}

		public Builder requirements(String[][] req) {
			requirements = req;
			return this;
		}

		// Reads "parent", "criteria" (name -> {"trigger": id}) and "requirements"; without
		// "requirements" every criterion is needed.
		public static Builder fromJson(JsonObject json) {
			Builder b = new Builder();
			if (json.has("parent")) b.parentId = new ResourceLocation(json.get("parent").getAsString());
			// A missing or empty "criteria" object is accepted here, and a criterion without
			// "trigger" gets a null trigger; Minecraft's own reader rejects both, and it also
			// reads display and rewards, which are ignored here.
			if (json.has("criteria")) {
				for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
					JsonObject c = e.getValue().getAsJsonObject();
					b.criteria.put(e.getKey(), new Criterion(c.has("trigger") ? new ResourceLocation(c.get("trigger").getAsString()) : null));
				}
			}
			// Names in "requirements" are not checked against the criteria here, where Minecraft
			// rejects an unknown required criterion.
			if (json.has("requirements")) {
				JsonArray req = json.getAsJsonArray("requirements");
				b.requirements = new String[req.size()][];
				for (int i = 0; i < req.size(); i++) {
					JsonArray group = req.get(i).getAsJsonArray();
					b.requirements[i] = new String[group.size()];
					for (int j = 0; j < group.size(); j++) b.requirements[i][j] = group.get(j).getAsString();
				}
			}
			return b;
		}

		public Advancement build(ResourceLocation id) {
			String[][] req = requirements;
			if (req == null) {
				List<String[]> each = new ArrayList<>();
				for (String name : criteria.keySet()) each.add(new String[] {name});
				req = each.toArray(new String[0][]);
			}
			return new Advancement(id, parentId, new LinkedHashMap<>(criteria), req);
		}
	}
}
