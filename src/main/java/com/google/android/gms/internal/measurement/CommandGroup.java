/*
 * Subclasses fill commands with the ScriptCommand values they handle, as OperationGroup does by
 * group number; throwUnsupported always throws IllegalArgumentException, such as "Command not
 * supported: ADD".
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** A group of commands; commands holds the commands it evaluates. */
public abstract class CommandGroup {
    public final ArrayList<ScriptCommand> commands = new ArrayList<>();

    // A command of another group reached this one.
    public final void throwUnsupported(String name) {
        throw new IllegalArgumentException(String.format("Command not supported: %s", name));
    }
}
