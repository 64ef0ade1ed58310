package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import scope.Scope;

/** An object value: properties in insertion order; a method call runs the function property. */
public final class m_2 implements n, i_2 {
    public final Map<String, n> properties = new LinkedHashMap<>();

    @Override
    public String a() {
        return "[object Object]";
    }

    @Override
    public Iterator<n> f() {
        List<n> keys = new ArrayList<>();
        for (String key : properties.keySet()) {
            keys.add(new p_2(key));
        }
        return keys.iterator();
    }

    @Override
    public n m(String name, Scope scope, List<n> args) {
        n function = e(name);
        if (!(function instanceof j_2)) {
            throw new IllegalArgumentException(String.format("%s is not a function", name));
        }
        return ((j_2) function).b(scope, args);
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
