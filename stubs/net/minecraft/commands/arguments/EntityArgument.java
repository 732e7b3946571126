// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

// Targets by player name or @s / @p / @a / @r (@e where entities are allowed); resolved when run.
public class EntityArgument implements ArgumentType<EntitySelector> {
	private final boolean single;
	private final boolean playersOnly;

	protected EntityArgument(boolean single, boolean playersOnly) {
		this.single = single;
		this.playersOnly = playersOnly;
	}

	public static EntityArgument player() { return new EntityArgument(true, true); }

	public static EntityArgument m_91466_() { return player(); }

	public static EntityArgument players() { return new EntityArgument(false, true); }

	public static EntityArgument m_91470_() { return players(); }

	public static EntityArgument entity() { return new EntityArgument(true, false); }

	public static EntityArgument entities() { return new EntityArgument(false, false); }

	public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
		return ctx.getArgument(name, EntitySelector.class).findSinglePlayer(ctx.getSource());
	}

	public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return getPlayer(ctx, name); }

	public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
		List<ServerPlayer> l = getOptionalPlayers(ctx, name);
		if (l.isEmpty()) throw new CommandSyntaxException(new LiteralMessage("No player found"));
		return l;
	}

	public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return getPlayers(ctx, name); }

	public static List<ServerPlayer> getOptionalPlayers(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
		return ctx.getArgument(name, EntitySelector.class).findPlayers(ctx.getSource());
	}

	public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		if (reader.canRead() && reader.peek() == '@') {
			reader.skip();
			if (!reader.canRead()) throw new CommandSyntaxException(new LiteralMessage("Missing selector type"), reader.getString(), reader.getCursor());
			char kind = reader.read();
			if ("spare".indexOf(kind) < 0) {
				reader.setCursor(start);
				throw new CommandSyntaxException(new LiteralMessage("Unknown selector type '@" + kind + "'"), reader.getString(), start);
			}
			if (kind == 'e' && playersOnly) {
				reader.setCursor(start);
				throw new CommandSyntaxException(new LiteralMessage("Only players may be affected by this command"), reader.getString(), start);
			}
			boolean many = kind == 'a' || kind == 'e';
			if (single && many) {
				reader.setCursor(start);
				throw new CommandSyntaxException(new LiteralMessage("Only one player is allowed, but the selector allows more than one"), reader.getString(), start);
			}
			// Selector options in brackets are not parsed here, unlike Minecraft, which reads them
			// after the type.
			return new EntitySelector(null, kind, many ? Integer.MAX_VALUE : 1, kind == 'e');
		}
		String name = reader.readUnquotedString();
		// Rejects UUIDs and names with other characters, unlike Minecraft, which accepts a UUID or
		// any name of up to 16 characters.
		if (name.isEmpty() || name.length() > 16 || !name.matches("[A-Za-z0-9_]+")) {
			reader.setCursor(start);
			throw new CommandSyntaxException(new LiteralMessage("Invalid name or UUID"), reader.getString(), start);
		}
		return new EntitySelector(name, 'n', 1, false);
	}
}
