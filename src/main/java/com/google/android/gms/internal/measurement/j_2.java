package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import scope.Scope;

/** A callable value named n_2; b() calls it with the caller's scope and argument nodes. */
public abstract class j_2 implements n, i_2 {
    public final String n_2;
    private final Map<String, n> properties = new HashMap<>();

    public j_2(String name) {
        this.n_2 = name;
    }

    public abstract n b(Scope scope, List<n> args);

    @Override
    public String a() {
        return "function " + (n_2 == null ? "" : n_2) + "() { [native code] }";
    }

    @Override
    public n e(String key) {
        n value = properties.get(key);
        return value == null ? n.a : value;
    }

    @Override
    public void o(String key, n value) {
        properties.put(key, value);
    }
}
