// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	// An instance registers its non-static @SubscribeEvent methods, a Class its static ones.
	void register(Object target);
	<T extends Event> void addListener(Consumer<T> consumer);
	<T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);
	<T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);
	<T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer);
	<T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);
	void unregister(Object target);
	// Returns true when the event was canceled.
	boolean post(Event event);
}
