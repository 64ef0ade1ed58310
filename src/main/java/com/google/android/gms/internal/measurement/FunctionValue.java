/*
 * Base of callable script values such as ScriptFunction. Subclasses supply call, while this class
 * gives each function its own property map and its text form. A missing property, or one stored as
 * null, reads as UNDEFINED.
 */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import scope.Scope;

/** A callable value with a name; call() calls it with the caller's scope and argument nodes. */
public abstract class FunctionValue implements ScriptValue, PropertyHolder {
    public final String name;
    private final Map<String, ScriptValue> properties = new HashMap<>();

    public FunctionValue(String name) {
        this.name = name;
    }

    public abstract ScriptValue call(Scope scope, List<ScriptValue> args);

    @Override
    public String asString() {
        // A null name gives "function () { [native code] }"; the name add gives "function add() {
        // [native code] }".
        return "function " + (name == null ? "" : name) + "() { [native code] }";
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
