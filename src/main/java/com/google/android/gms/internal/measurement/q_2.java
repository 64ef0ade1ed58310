package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** A command node: the command name n and its argument nodes o. */
public final class q_2 implements ScriptValue {
    public final String n;
    public final ArrayList o;

    public q_2(String name, ArrayList args) {
        this.n = name;
        this.o = args;
    }

    @Override
    public String asString() {
        return n;
    }
}
