// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

// Who runs a command, where, with which permission level. Stand-in: every message sent back
// is kept in messages (failures also in failures), shared by the stacks derived from this one,
// and forwarded to the source unless the output is suppressed.
public class CommandSourceStack {
	private final CommandSource source;
	private final Vec3 worldPosition;
	private final Vec2 rotation;
	private final ServerLevel level;
	private final int permissionLevel;
	private final String textName;
	private final Component displayName;
	private final MinecraftServer server;
	private final Entity entity;
	private final boolean silent;
	public final List<Component> messages;
	public final List<Component> failures;

	public CommandSourceStack(CommandSource source, Vec3 pos, Vec2 rot, ServerLevel level, int permission, String textName, Component displayName, MinecraftServer server, Entity entity) {
		this(source, pos, rot, level, permission, textName, displayName, server, entity, false, new ArrayList<>(), new ArrayList<>());
	}

	private CommandSourceStack(CommandSource source, Vec3 pos, Vec2 rot, ServerLevel level, int permission, String textName, Component displayName, MinecraftServer server, Entity entity, boolean silent,
		List<Component> messages, List<Component> failures) {
		this.source = source;
		this.worldPosition = pos;
		this.rotation = rot;
		this.level = level;
		this.permissionLevel = permission;
		this.textName = textName;
		this.displayName = displayName;
		this.server = server;
		this.entity = entity;
		this.silent = silent;
		this.messages = messages;
		this.failures = failures;
	}

	public CommandSourceStack withSuppressedOutput() {
		return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, true, messages, failures);
	}

	public CommandSourceStack m_81324_() { return withSuppressedOutput(); }

	public CommandSourceStack withEntity(Entity e) {
		return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, e.getName().getString(), e.getDisplayName(), server, e, silent, messages, failures);
	}

	public CommandSourceStack withPosition(Vec3 pos) {
		return new CommandSourceStack(source, pos, rotation, level, permissionLevel, textName, displayName, server, entity, silent, messages, failures);
	}

	public CommandSourceStack withPermission(int permission) {
		return new CommandSourceStack(source, worldPosition, rotation, level, permission, textName, displayName, server, entity, silent, messages, failures);
	}

	public boolean hasPermission(int level) { return permissionLevel >= level; }

	public boolean m_6761_(int level) { return hasPermission(level); }

	public Vec3 getPosition() { return worldPosition; }

	public Vec2 getRotation() { return rotation; }

	public ServerLevel getLevel() { return level; }

	public MinecraftServer getServer() { return server; }

	public Component getDisplayName() { return displayName; }

	public CommandSource getSource() { return source; }

	public Entity getEntity() { return entity; }

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer p) return p;
		throw new CommandSyntaxException(new LiteralMessage("This command needs a player as its source"));
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException { return getPlayerOrException(); }

	public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }

	public void sendSuccess(Supplier<Component> message, boolean informAdmins) {
		// informAdmins is ignored here, unlike Minecraft, which also tells operators when it is
		// true and the source allows it.
		Component c = message.get();
		messages.add(c);
		if (!silent && source.acceptsSuccess()) source.sendSystemMessage(c);
	}

	public void m_288197_(Supplier<Component> message, boolean informAdmins) { sendSuccess(message, informAdmins); }

	public void sendFailure(Component message) {
		messages.add(message);
		failures.add(message);
		if (!silent && source.acceptsFailure()) source.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
	}

	public void sendSystemMessage(Component message) {
		messages.add(message);
		if (!silent) source.sendSystemMessage(message);
	}
}
