/*
 * Builds the versiontooltips command tree on a dispatcher that the caller supplies; the only state
 * it changes is the static flag in nicolesrt, which other code reads.
 */
package net.beltabex.neoforge;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.beltabex.nicolesrt;

public class ModCommandsNeoForge {

    // "/versiontooltips debug" toggles debug mode and tells the player its new state.
    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("versiontooltips")
                .then(LiteralArgumentBuilder.<CommandSourceStack>literal("debug").executes(context -> {
                    // The command flips the flag rather than setting it, so two runs bring it back
                    // to where it started; the test sees "on" and then "off".
                    nicolesrt.debug = !nicolesrt.debug;
                    context.getSource().sendSuccess(() -> Component.literal("Debug mode " + (nicolesrt.debug ? "on" : "off")), false);
                    // Brigadier treats the returned 1 as the command's success count.
                    return 1;
                })));
    }
}
