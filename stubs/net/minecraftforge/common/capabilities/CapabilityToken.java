// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// Made as an anonymous subclass (new CapabilityToken<X>(){}), whose type argument names the capability.
public abstract class CapabilityToken<T> {
	protected final String getType() {
		Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		if (t instanceof ParameterizedType p) t = p.getRawType();
		return t instanceof Class<?> c ? c.getName().replace('$', '.') : t.getTypeName();
	}
}
