/*
 * Backs a script array with an ArrayList in which null marks a hole left by set past the end. get
 * turns holes and out-of-range reads into UNDEFINED, and elements, iterator and asString all
 * follow that rule. Numeric conversion goes through StringValue on the joined text, and
 * getProperty and setProperty route keys that ScriptChecks.isArrayIndex accepts to get and set.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An array value; unset slots read as undefined. */
public final class ArrayValue implements ScriptValue, PropertyHolder, Iterable<ScriptValue> {
    private final ArrayList<ScriptValue> items = new ArrayList<>();

    public ArrayValue() {
    }

    public ArrayValue(List<ScriptValue> values) {
        // addAll copies the references into this array's own list, so later changes to the given
        // list don't reach it.
        items.addAll(values);
    }

    // A copy of the elements.
    public List<ScriptValue> elements() {
        List<ScriptValue> copy = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            copy.add(get(i));
        }
        return copy;
    }

    public ScriptValue get(int index) {
        // Negative and too-large indexes give UNDEFINED instead of throwing; for example, get(5)
        // on a 3-element array.
        ScriptValue value = index >= 0 && index < items.size() ? items.get(index) : null;
        return value == null ? ScriptValue.UNDEFINED : value;
    }

    public int size() {
        return items.size();
    }

    public void set(int index, ScriptValue value) {
        // Grows with null holes up to index: set(4, v) on a 2-element array stores nulls at 2 and
        // 3 and v at 4, giving size 5; a negative index skips the loop, and items.set then throws
        // IndexOutOfBoundsException.
        while (items.size() <= index) {
            items.add(null);
        }
        items.set(index, value);
    }

    @Override
    public String asString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            ScriptValue value = items.get(i);
            if (i > 0) {
                sb.append(',');
            }
            // Holes, undefined and null print as nothing between the commas, so 1, a hole and "a"
            // give "1,,a".
            if (value != null && value != ScriptValue.UNDEFINED && value != ScriptValue.NULL) {
                sb.append(value.asString());
            }
        }
        return sb.toString();
    }

    @Override
    public Double asNumber() {
        // An empty array reads as 0, [7] reads as 7, and [1, 2] reads as NaN because "1,2" doesn't
        // parse.
        return new StringValue(asString()).asNumber();
    }

    @Override
    public Iterator<ScriptValue> propertyKeys() {
        List<ScriptValue> keys = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Holes are skipped but an explicit UNDEFINED counts, so for-in sees only the slots
            // that were set.
            if (items.get(i) != null) {
                keys.add(new StringValue(String.valueOf(i)));
            }
        }
        return keys.iterator();
    }

    @Override
    public Iterator<ScriptValue> iterator() {
        return elements().iterator();
    }

    @Override
    public ScriptValue getProperty(String key) {
        if ("length".equals(key)) {
            // length counts holes too, since it is the list size.
            return new NumberValue((double) items.size());
        }
        ScriptValue index = new StringValue(key);
        return eval.ScriptChecks.isArrayIndex(index) ? get(index.asNumber().intValue()) : ScriptValue.UNDEFINED;
    }

    @Override
    public void setProperty(String key, ScriptValue value) {
        ScriptValue index = new StringValue(key);
        // Keys that aren't indexes, length among them, are not stored.
        if (eval.ScriptChecks.isArrayIndex(index)) {
            set(index.asNumber().intValue(), value);
        }
    }
}
