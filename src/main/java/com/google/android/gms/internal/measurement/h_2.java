package com.google.android.gms.internal.measurement;

/** A control value: o is "return", "break" or "continue", p the returned value if any. */
public final class h_2 implements n {
    public final String o;
    public final n p;

    public h_2(String o, n p) {
        this.o = o;
        this.p = p;
    }

    @Override
    public String a() {
        return o;
    }
}
