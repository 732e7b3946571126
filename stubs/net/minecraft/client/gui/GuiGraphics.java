// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

// Draws nothing: keeps the text, textures and tooltips it is asked to draw, in screen coordinates.
public class GuiGraphics {
	public record Text(String text, int x, int y, int color, boolean shadow) {
	}

	public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
	}

	public record Tooltip(List<String> lines, int x, int y) {
	}

	public final List<Text> texts = new ArrayList<>();
	public final List<Blit> blits = new ArrayList<>();
	public final List<Tooltip> tooltips = new ArrayList<>();
	// offset of the current drawing origin (a container screen draws its labels relative to its panel)
	private int originX, originY;

	public void translate(int dx, int dy) {
		originX += dx;
		originY += dy;
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
		if (text == null)
			return 0;
		texts.add(new Text(text, originX + x, originY + y, color, shadow));
		return x + font.width(text) + (shadow ? 1 : 0);
	}

	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		return drawString(font, text, x, y, color, shadow);
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		blits.add(new Blit(texture, originX + x, originY + y, u, v, width, height, textureWidth, textureHeight));
	}

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		blit(texture, x, y, u, v, width, height, textureWidth, textureHeight);
	}

	public void renderTooltip(Font font, Component text, int x, int y) {
		tooltips.add(new Tooltip(List.of(text.getString()), originX + x, originY + y));
	}

	public void m_280557_(Font font, Component text, int x, int y) {
		renderTooltip(font, text, x, y);
	}

	public void renderTooltip(Font font, ItemStack stack, int x, int y) {
		// Only the hover name is kept as the tooltip's line, where Minecraft shows the stack's
		// full tooltip lines and its tooltip image.
		tooltips.add(new Tooltip(List.of(stack.getHoverName().getString()), originX + x, originY + y));
	}

	public List<String> textStrings() {
		return texts.stream().map(Text::text).toList();
	}

	public boolean drewTexture(String texture) {
		return blits.stream().anyMatch(b -> b.texture().toString().equals(texture));
	}
}
