// Stand-in for Brigadier's CommandDispatcher (the host is not available here): a tree of literal and argument nodes, parsed word by word.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new CopyOnWriteArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // Brigadier merges a literal with an already registered node of the same name, but this
        // stub appends it.
        roots.add(command);
    }

    public ParseResults<S> parse(String command, S source) {
        Map<String, Object> arguments = new HashMap<>();
        CommandContext<S> context = new CommandContext<>(source, arguments);
        List<ArgumentBuilder<S, ?>> children = roots;
        Command<S> found = null;
        for (String word : command.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> child : children) {
                try {
                    // The first child that accepts the word wins, in registration order, whereas
                    // Brigadier prefers a matching literal over arguments.
                    if (child.canUse(source) && child.parse(word, arguments)) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) return new ParseResults<>(context, null, error);
            children = next.getArguments();
            found = next.getCommand();
        }
        return new ParseResults<>(context, found, null);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.error != null) throw parse.error;
        if (parse.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return parse.command.run(parse.getContext());
    }
}
