/*
 * Wraps a Double, storing null as NaN, and formats it as JavaScript does. Integral values below
 * 1e21 in magnitude print without a fraction, so 3.0 gives "3" and -0.0 gives "0", while 1.5 and
 * 1e21 fall back to Double.toString ("1.5", "1.0E21"). NaN and zero are false, and equals compares
 * with double ==.
 */
package com.google.android.gms.internal.measurement;

/** A number value, printed as JavaScript prints numbers. */
public final class NumberValue implements ScriptValue {
    private final Double value;

    public NumberValue(Double value) {
        this.value = value == null ? Double.NaN : value;
    }

    @Override
    public String asString() {
        if (value.isNaN()) {
            return "NaN";
        }
        if (value.isInfinite()) {
            return value > 0 ? "Infinity" : "-Infinity";
        }
        if (value == Math.rint(value) && Math.abs(value) < 1e21) {
            return String.valueOf(value.longValue());
        }
        return value.toString();
    }

    @Override
    public Double asNumber() {
        return value;
    }

    @Override
    public Boolean asBoolean() {
        return !value.isNaN() && value != 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NumberValue && ((NumberValue) obj).value.doubleValue() == value;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
