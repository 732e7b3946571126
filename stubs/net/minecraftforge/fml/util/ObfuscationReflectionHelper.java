// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

// reads and writes a field that its class keeps private, by the field's name
public class ObfuscationReflectionHelper {
	@SuppressWarnings("unchecked")
	public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String fieldName) {
		try { return (T) field(classToAccess, fieldName).get(instance); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
	}

	public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String fieldName) {
		try { field(classToAccess, fieldName).set(instance, value); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
	}

	/**
	 * Takes the name as given; Forge first maps it to the runtime name.
	 */
	private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
