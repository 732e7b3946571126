// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
	Axis XP = rad -> new Quaternionf().rotationAxis(rad, new Vector3f(1, 0, 0));
	Axis YP = rad -> new Quaternionf().rotationAxis(rad, new Vector3f(0, 1, 0));
	Axis ZP = rad -> new Quaternionf().rotationAxis(rad, new Vector3f(0, 0, 1));
	Axis f_252436_ = YP;

	Quaternionf rotation(float radians);

	default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }

	default Quaternionf m_252977_(float degrees) { return rotationDegrees(degrees); }
}
