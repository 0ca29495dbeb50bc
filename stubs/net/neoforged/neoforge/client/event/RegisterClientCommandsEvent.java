// Stands in for NeoForge's client command registration event.
package net.neoforged.neoforge.client.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public record RegisterClientCommandsEvent(CommandDispatcher<CommandSourceStack> getDispatcher) {
}
