// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
	public <T> void register(Class<T> type) { CapabilityManager.INSTANCE.byName(type.getName().replace('$', '.')).setRegistered(); }
}
