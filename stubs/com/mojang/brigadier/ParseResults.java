// Stand-in for Brigadier's ParseResults (the host is not available here): the parsed context, the command found and the parse error.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    private final CommandContext<S> context;
    final Command<S> command;
    final CommandSyntaxException error;

    ParseResults(CommandContext<S> context, Command<S> command, CommandSyntaxException error) {
        this.context = context;
        this.command = command;
        this.error = error;
    }

    public CommandContext<S> getContext() {
        return context;
    }
}
