package com.google.android.gms.internal.measurement;

/** The undefined value. */
public final class t_2 implements n {
    @Override
    public String a() {
        return "undefined";
    }

    @Override
    public Boolean d() {
        return Boolean.FALSE;
    }
}
