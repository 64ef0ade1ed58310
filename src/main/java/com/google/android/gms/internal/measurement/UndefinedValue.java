/*
 * Reads as "undefined", as false and, by the interface default, as NaN; the shared instance is
 * ScriptValue.UNDEFINED.
 */
package com.google.android.gms.internal.measurement;

/** The undefined value. */
public final class UndefinedValue implements ScriptValue {
    @Override
    public String asString() {
        return "undefined";
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.FALSE;
    }
}
