/*
 * runLoop and ScriptFunction.call match type by string equality; value is null in the shared
 * ScriptValue.BREAK, CONTINUE and RETURN.
 */
package com.google.android.gms.internal.measurement;

/** A control value: type is "return", "break" or "continue", value the returned value if any. */
public final class ControlValue implements ScriptValue {
    public final String type;
    public final ScriptValue value;

    public ControlValue(String type, ScriptValue value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String asString() {
        return type;
    }
}
