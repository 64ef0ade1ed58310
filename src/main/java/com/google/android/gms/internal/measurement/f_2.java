package com.google.android.gms.internal.measurement;

/** A boolean value. */
public final class f_2 implements ScriptValue {
    private final boolean value;

    public f_2(Boolean value) {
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
        return obj instanceof f_2 && ((f_2) obj).value == value;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(value);
    }
}
