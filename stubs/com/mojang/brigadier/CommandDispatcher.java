// Stands in for Brigadier's dispatcher: runs a line by walking literal nodes word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class CommandDispatcher<S> {

    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +"))
            if ((node = node.children.get(word)) == null) break;
        // Unknown or incomplete input throws IllegalArgumentException here, unlike Brigadier,
        // which throws CommandSyntaxException.
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.run(new Context<>(source));
    }

    public interface Command<S> {
        int run(Context<S> context);
    }

    public record Context<S>(S getSource) {
    }
}
