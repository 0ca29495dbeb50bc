// Stands in for Minecraft's command source; its feedback shows as chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        // allowLogging is ignored here; Minecraft uses it to inform operators.
        System.out.println("[Chat] " + message.get().getString());
    }
}
