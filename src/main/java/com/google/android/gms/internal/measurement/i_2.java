package com.google.android.gms.internal.measurement;

/** A value with named properties. */
public interface i_2 {
    ScriptValue e(String key);

    void o(String key, ScriptValue value);
}
