/*
 * Wraps a primitive boolean, so passing a null Boolean throws NullPointerException on unboxing. It
 * reads as 1 or 0 and as "true" or "false". equals and hashCode go by the wrapped value, so
 * separate instances of the same truth are equal.
 */
package com.google.android.gms.internal.measurement;

/** A boolean value. */
public final class BooleanValue implements ScriptValue {
    private final boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public String asString() {
        return String.valueOf(value);
    }

    @Override
    public Double asNumber() {
        return value ? 1.0 : 0.0;
    }

    @Override
    public Boolean asBoolean() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BooleanValue && ((BooleanValue) obj).value == value;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(value);
    }
}
