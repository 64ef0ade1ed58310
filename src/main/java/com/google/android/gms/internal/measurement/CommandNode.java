/*
 * Holds a command call as data without evaluating it; args is a raw list of argument nodes, and as
 * text the node is only its name.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** A command node: the command name and its argument nodes. */
public final class CommandNode implements ScriptValue {
    public final String name;
    public final ArrayList args;

    public CommandNode(String name, ArrayList args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public String asString() {
        return name;
    }
}
