/*
 * Implemented by ArrayValue, FunctionValue and ObjectValue; looseEquals and lessThan compare such
 * values by their text.
 */
package com.google.android.gms.internal.measurement;

/** A value with named properties. */
public interface PropertyHolder {
    ScriptValue getProperty(String key);

    void setProperty(String key, ScriptValue value);
}
