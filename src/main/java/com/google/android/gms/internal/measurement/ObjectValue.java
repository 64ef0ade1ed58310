/*
 * Keeps properties in a LinkedHashMap, so for-in keys come out in first-insertion order and
 * overwriting a key keeps its place. Missing keys and keys mapped to null read as UNDEFINED. The
 * text is always "[object Object]", which is what looseEquals and lessThan compare against
 * strings.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import scope.Scope;

/** An object value: properties in insertion order; a method call runs the function property. */
public final class ObjectValue implements ScriptValue, PropertyHolder {
    public final Map<String, ScriptValue> properties = new LinkedHashMap<>();

    @Override
    public String asString() {
        return "[object Object]";
    }

    @Override
    public Iterator<ScriptValue> propertyKeys() {
        List<ScriptValue> keys = new ArrayList<>();
        for (String key : properties.keySet()) {
            keys.add(new StringValue(key));
        }
        return keys.iterator();
    }

    @Override
    public ScriptValue callMethod(String name, Scope scope, List<ScriptValue> args) {
        ScriptValue function = getProperty(name);
        // A missing property reads as UNDEFINED and fails this check too; for example,
        // callMethod("foo") on an empty object throws "foo is not a function".
        if (!(function instanceof FunctionValue)) {
            throw new IllegalArgumentException(String.format("%s is not a function", name));
        }
        return ((FunctionValue) function).call(scope, args);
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
