package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An array value; unset slots read as undefined. */
public final class e_2 implements n, i_2, Iterable<n> {
    private final ArrayList<n> items = new ArrayList<>();

    public e_2() {
    }

    public e_2(List<n> values) {
        items.addAll(values);
    }

    // A copy of the elements.
    public List<n> B() {
        List<n> copy = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            copy.add(t(i));
        }
        return copy;
    }

    public n t(int index) {
        n value = index >= 0 && index < items.size() ? items.get(index) : null;
        return value == null ? n.a : value;
    }

    public int v() {
        return items.size();
    }

    public void y(int index, n value) {
        while (items.size() <= index) {
            items.add(null);
        }
        items.set(index, value);
    }

    @Override
    public String a() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            n value = items.get(i);
            if (i > 0) {
                sb.append(',');
            }
            if (value != null && value != n.a && value != n.b) {
                sb.append(value.a());
            }
        }
        return sb.toString();
    }

    @Override
    public Double c() {
        return new p_2(a()).c();
    }

    @Override
    public Iterator<n> f() {
        List<n> keys = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                keys.add(new p_2(String.valueOf(i)));
            }
        }
        return keys.iterator();
    }

    @Override
    public Iterator<n> iterator() {
        return B().iterator();
    }

    @Override
    public n e(String key) {
        if ("length".equals(key)) {
            return new g_2((double) items.size());
        }
        n index = new p_2(key);
        return eval.ScriptChecks.isArrayIndex(index) ? t(index.c().intValue()) : n.a;
    }

    @Override
    public void o(String key, n value) {
        n index = new p_2(key);
        if (eval.ScriptChecks.isArrayIndex(index)) {
            y(index.c().intValue(), value);
        }
    }
}
