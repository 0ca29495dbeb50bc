// Stands in for Brigadier's literal builder, which is also the node the dispatcher walks.
package com.mojang.brigadier.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher.Command;

public class LiteralArgumentBuilder<S> {

    private final String literal;
    public final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    public Command<S> command;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        // A repeated literal replaces the earlier child here, whereas Brigadier merges the two
        // nodes.
        children.put(child.literal, child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
