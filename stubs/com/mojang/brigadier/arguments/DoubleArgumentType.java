// Stand-in for Brigadier, which no reachable registry serves: only what this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
	private final double minimum;
	private final double maximum;

	private DoubleArgumentType(double minimum, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static DoubleArgumentType doubleArg() { return doubleArg(-Double.MAX_VALUE); }

	public static DoubleArgumentType doubleArg(double min) { return doubleArg(min, Double.MAX_VALUE); }

	public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }

	public static double getDouble(CommandContext<?> context, String name) { return context.getArgument(name, Double.class); }

	public Double parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		double v = reader.readDouble();
		if (v < minimum || v > maximum) {
			reader.setCursor(start);
			String bound = v < minimum ? "below the minimum " + minimum : "above the maximum " + maximum;
			throw new CommandSyntaxException(new LiteralMessage("The number " + v + " is " + bound), reader.getString(), start);
		}
		return v;
	}

	/**
	 * Always prints both bounds, unlike Brigadier, which prints double() or double(min) when the
	 * bounds are left at their defaults.
	 */
	@Override
	public String toString() { return "double(" + minimum + ", " + maximum + ")"; }
}
