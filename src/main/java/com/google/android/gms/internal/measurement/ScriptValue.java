/*
 * Every value kind implements this interface. The defaults make a value NaN as a number, true as a
 * truth value, without for-in keys and not callable, so arrays, objects and functions count as
 * true even when empty. UNDEFINED, NULL, TRUE, FALSE and the three ControlValues are shared
 * instances, and code such as ArrayValue.asString compares against them by identity.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import scope.Scope;

/**
 * A script value. asString() is its text, asNumber() its number, asBoolean() its truth and propertyKeys() its for-in keys, as in
 * JavaScript.
 */
public interface ScriptValue {
    ScriptValue UNDEFINED = new UndefinedValue();
    /**
     * NULL reads as 0 and false, unlike UNDEFINED, which reads as NaN.
     */
    ScriptValue NULL = new ScriptValue() {
        @Override
        public String asString() {
            return "null";
        }

        @Override
        public Double asNumber() {
            return 0.0;
        }

        @Override
        public Boolean asBoolean() {
            return Boolean.FALSE;
        }
    };
    ScriptValue CONTINUE = new ControlValue("continue", null);
    ScriptValue BREAK = new ControlValue("break", null);
    ScriptValue RETURN = new ControlValue("return", null);
    ScriptValue TRUE = new BooleanValue(Boolean.TRUE);
    ScriptValue FALSE = new BooleanValue(Boolean.FALSE);

    String asString();

    default Double asNumber() {
        return Double.NaN;
    }

    default Boolean asBoolean() {
        return Boolean.TRUE;
    }

    default Iterator<ScriptValue> propertyKeys() {
        return Collections.emptyIterator();
    }

    // Calls the method name of this value with already evaluated arguments.
    default ScriptValue callMethod(String name, Scope scope, List<ScriptValue> args) {
        throw new IllegalArgumentException(String.format("%s is not a function", name));
    }
}
