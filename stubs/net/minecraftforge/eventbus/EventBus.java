// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// A plain synchronous bus: listeners by priority (then registration order); a listener sees the
// events of its parameter type and its subtypes; a canceled event skips listeners that don't
// receive canceled ones; generic events are filtered by their exact generic type.
public class EventBus implements IEventBus {
	private static final class Listener {
		final Object owner;
		final EventPriority priority;
		final boolean receiveCanceled;
		final Class<?> eventType; // null: unknown (a lambda given without its type)
		final Type genericFilter;
		final Consumer<Event> call;
		final long order;
		final Set<Class<?>> rejected = ConcurrentHashMap.newKeySet();

		Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> eventType, Type genericFilter, Consumer<Event> call, long order) {
			this.owner = owner; this.priority = priority; this.receiveCanceled = receiveCanceled; this.eventType = eventType; this.genericFilter = genericFilter; this.call = call; this.order = order;
		}
	}

	private final String name;
	private final List<Listener> listeners = new ArrayList<>();
	private long counter;

	public EventBus(String name) { this.name = name; }

	@Override
	public String toString() { return "EventBus[" + name + "]"; }

	private synchronized void add(Listener l) {
		listeners.add(l);
		listeners.sort((a, b) -> a.priority != b.priority ? a.priority.compareTo(b.priority) : Long.compare(a.order, b.order));
	}

	@Override
	public void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		Class<?> cls = isClass ? (Class<?>) target : target.getClass();
		for (Method m : allMethods(cls)) {
			SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
			if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires " + m.getParameterCount() + " arguments. Event handler methods must require a single argument of an Event subtype.");
			Class<?> type = m.getParameterTypes()[0];
			Type filter = null;
			if (GenericEvent.class.isAssignableFrom(type)) {
				Type pt = m.getGenericParameterTypes()[0];
				if (pt instanceof ParameterizedType p) {
					filter = p.getActualTypeArguments()[0];
					if (filter instanceof ParameterizedType fp) filter = fp.getRawType();
				}
			}
			m.setAccessible(true);
			Object receiver = isClass ? null : target;
			Consumer<Event> call = ev -> {
				try {
					m.invoke(receiver, ev);
				} catch (InvocationTargetException e) {
					Throwable c = e.getCause();
					if (c instanceof RuntimeException r) throw r;
					if (c instanceof Error err) throw err;
					throw new RuntimeException(c);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			};
			add(new Listener(target, sub.priority(), sub.receiveCanceled(), type, filter, call, counter++));
		}
	}

	private static List<Method> allMethods(Class<?> cls) {
		List<Method> out = new ArrayList<>();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
			Collections.addAll(out, c.getDeclaredMethods());
		return out;
	}

	@Override
	public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, consumer); }

	/**
	 * Forge resolves T from the consumer and fails when it cannot. Here the type stays null, so
	 * post offers every event to this listener. A ClassCastException then marks that event class
	 * as rejected for this listener.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
		add(new Listener(consumer, priority, false, null, null, (Consumer<Event>) (Consumer<?>) consumer, counter++));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
		add(new Listener(consumer, priority, receiveCancelled, eventType, null, (Consumer<Event>) (Consumer<?>) consumer, counter++));
	}

	@Override
	public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
		addGenericListener(genericClassFilter, EventPriority.NORMAL, false, null, consumer);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
		add(new Listener(consumer, priority, receiveCancelled, eventType, genericClassFilter, (Consumer<Event>) (Consumer<?>) consumer, counter++));
	}

	@Override
	public synchronized void unregister(Object target) {
		listeners.removeIf(l -> l.owner == target);
	}

	@Override
	public boolean post(Event event) {
		List<Listener> snapshot;
		synchronized (this) { snapshot = new ArrayList<>(listeners); }
		for (Listener l : snapshot) {
			if (l.eventType != null && !l.eventType.isInstance(event)) continue;
			if (l.genericFilter != null && !(event instanceof GenericEvent<?> g && l.genericFilter == g.getGenericType())) continue;
			if (l.rejected.contains(event.getClass())) continue;
			if (event.isCanceled() && !l.receiveCanceled) continue;
			event.setPhase(l.priority);
			if (l.eventType != null) { l.call.accept(event); continue; }
			// The listener's type is unknown: a cast failure at its entry means "not this event".
			try {
				l.call.accept(event);
			} catch (ClassCastException e) {
				StackTraceElement[] st = e.getStackTrace();
				if (st.length == 0 || st[0].getClassName().equals(EventBus.class.getName())) l.rejected.add(event.getClass());
				else throw e;
			}
		}
		return event.isCanceled();
	}
}
