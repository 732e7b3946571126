// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package com.mojang.blaze3d.systems;

// No rendering: the render state the screens set is only kept.
public class RenderSystem {
	private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
	private static boolean blend;

	public static void setShaderColor(float r, float g, float b, float a) {
		shaderColor[0] = r;
		shaderColor[1] = g;
		shaderColor[2] = b;
		shaderColor[3] = a;
	}

	public static void enableBlend() { blend = true; }

	public static void disableBlend() { blend = false; }

	/**
	 * Empty in this stub; the game's RenderSystem sets the usual alpha blend function here.
	 */
	public static void defaultBlendFunc() {
	}
}
