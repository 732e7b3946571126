// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
	public ResourceLocationException(String message) {
		super(message);
	}
}
