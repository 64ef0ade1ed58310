package com.google.android.gms.internal.measurement;

/** A control value: o is "return", "break" or "continue", p the returned value if any. */
public final class h_2 implements ScriptValue {
    public final String o;
    public final ScriptValue p;

    public h_2(String o, ScriptValue p) {
        this.o = o;
        this.p = p;
    }

    @Override
    public String asString() {
        return o;
    }
}
