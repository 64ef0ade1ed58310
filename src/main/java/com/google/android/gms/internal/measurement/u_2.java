package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** A group of commands; a holds the commands it evaluates. */
public abstract class u_2 {
    public final ArrayList<g0_2> a = new ArrayList<>();

    // A command of another group reached this one.
    public final void a(String name) {
        throw new IllegalArgumentException(String.format("Command not supported: %s", name));
    }
}
