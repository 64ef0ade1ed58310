/*
 * Wraps a Java String, storing null as empty, and converts it as JavaScript does for numbers and
 * truth. for-in keys and for-of items both walk UTF-16 units, so a character outside the Basic
 * Multilingual Plane gives two keys and two halves. equals and hashCode go by the text.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A string value; its for-in keys are the indexes and for-of gives its characters. */
public final class StringValue implements ScriptValue, Iterable<ScriptValue> {
    private final String value;

    public StringValue(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public String asString() {
        return value;
    }

    @Override
    public Double asNumber() {
        // Surrounding whitespace is trimmed first: " 42 " gives 42.0, a blank string gives 0.0,
        // and "abc" gives NaN through the caught NumberFormatException.
        String text = value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public Boolean asBoolean() {
        // Only the length counts, so " " and "0" are both true.
        return !value.isEmpty();
    }

    @Override
    public Iterator<ScriptValue> propertyKeys() {
        List<ScriptValue> keys = new ArrayList<>();
        for (int i = 0; i < value.length(); i++) {
            keys.add(new StringValue(String.valueOf(i)));
        }
        return keys.iterator();
    }

    @Override
    public Iterator<ScriptValue> iterator() {
        List<ScriptValue> chars = new ArrayList<>();
        for (int i = 0; i < value.length(); i++) {
            chars.add(new StringValue(String.valueOf(value.charAt(i))));
        }
        return chars.iterator();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StringValue && ((StringValue) obj).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
