package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import scope.Scope;

/** A callable value named n_2; b() calls it with the caller's scope and argument nodes. */
public abstract class j_2 implements ScriptValue, PropertyHolder {
    public final String n_2;
    private final Map<String, ScriptValue> properties = new HashMap<>();

    public j_2(String name) {
        this.n_2 = name;
    }

    public abstract ScriptValue b(Scope scope, List<ScriptValue> args);

    @Override
    public String asString() {
        return "function " + (n_2 == null ? "" : n_2) + "() { [native code] }";
    }

    @Override
    public ScriptValue getProperty(String key) {
        ScriptValue value = properties.get(key);
        return value == null ? ScriptValue.UNDEFINED : value;
    }

    @Override
    public void setProperty(String key, ScriptValue value) {
        properties.put(key, value);
    }
}
