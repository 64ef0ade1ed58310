/*
 * Each instance collects the ScriptCommand values that carry its group number, in enum declaration
 * order; a number that no command carries, such as 6, leaves commands empty. The static helpers
 * serve all groups. runLoop drives loops through a LoopScopeFactory, and createFunction builds a
 * ScriptFunction that closes over the defining scope. looseEquals, lessThan and lessThanOrEqual
 * compare values in JavaScript style on top of asString and asNumber.
 */
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;

import eval.ScriptChecks;
import scope.Scope;

/** An operation group (see ScriptCommand) and the comparison, function and loop rules its commands share. */
public final class OperationGroup extends CommandGroup {
    public final int group;

    public OperationGroup(int group) {
        this.group = group;
        for (ScriptCommand command : ScriptCommand.values()) {
            if (command.group == group) {
                commands.add(command);
            }
        }
    }

    // Runs body once per value; "break" ends the loop, "return" is passed up.
    public static ScriptValue runLoop(LoopScopeFactory factory, Iterator values, ScriptValue body) {
        // A null iterator runs the body zero times and yields UNDEFINED; body must be an
        // ArrayValue, or the cast throws ClassCastException.
        if (values != null) {
            while (values.hasNext()) {
                ScriptValue result = factory.scopeFor((ScriptValue) values.next()).evaluateBlock((ArrayValue) body);
                // continue and plain results move on to the next value; the return ControlValue is
                // passed up unchanged so ScriptFunction.call can unwrap it.
                if (result instanceof ControlValue) {
                    ControlValue control = (ControlValue) result;
                    if ("break".equals(control.type)) {
                        return ScriptValue.UNDEFINED;
                    }
                    if ("return".equals(control.type)) {
                        return control;
                    }
                }
            }
        }
        return ScriptValue.UNDEFINED;
    }

    // FN(name, parameter names, body...): a function closed over scope.
    public static ScriptFunction createFunction(Scope scope, List args) {
        ScriptChecks.requireMinArgCount(ScriptCommand.FN, 2, args);
        // The name and the parameter list are evaluated now, but the body nodes stay unevaluated
        // until the function is called.
        ScriptValue name = scope.evaluate((ScriptValue) args.get(0));
        ScriptValue parameters = scope.evaluate((ScriptValue) args.get(1));
        if (!(parameters instanceof ArrayValue)) {
            throw new IllegalArgumentException("FN requires an ArrayList of parameter names");
        }
        // A name that isn't a string gives an anonymous function, parameter holes become UNDEFINED
        // through elements(), and the body is a subList view of args rather than a copy. For
        // example, FN("add", ["a", "b"], s) yields add with parameters a and b and body [s].
        return new ScriptFunction(name instanceof StringValue ? name.asString() : null, ((ArrayValue) parameters).elements(),
                args.subList(2, args.size()), scope);
    }

    // Loose equality (==).
    public static boolean looseEquals(ScriptValue left, ScriptValue right) {
        // Values of one class go to ScriptChecks.identityEquals; NULL and UNDEFINED have different
        // classes, so they reach the next check.
        if (left.getClass() == right.getClass()) {
            return ScriptChecks.identityEquals(left, right);
        }
        if ((left == ScriptValue.UNDEFINED || left == ScriptValue.NULL) && (right == ScriptValue.UNDEFINED || right == ScriptValue.NULL)) {
            return true;
        }
        if (left instanceof BooleanValue || right instanceof BooleanValue) {
            // Booleans become 1 or 0 and the comparison restarts, so true == "1" becomes 1 == "1"
            // and then 1.0 == 1.0, which is true.
            return looseEquals(left instanceof BooleanValue ? new NumberValue(left.asNumber()) : left, right instanceof BooleanValue ? new NumberValue(right.asNumber()) : right);
        }
        if ((left instanceof NumberValue && right instanceof StringValue) || (left instanceof StringValue && right instanceof NumberValue)) {
            // The string is parsed as a number after trimming, so 1 == " 1 " holds, while "abc" is
            // NaN and equals no number.
            return left.asNumber().doubleValue() == right.asNumber();
        }
        if ((left instanceof NumberValue || left instanceof StringValue) && right instanceof PropertyHolder) {
            // Arrays, objects and functions compare by their text, so 5 == [5] compares 5 with "5"
            // and holds.
            return looseEquals(left, new StringValue(right.asString()));
        }
        if (left instanceof PropertyHolder && (right instanceof NumberValue || right instanceof StringValue)) {
            return looseEquals(new StringValue(left.asString()), right);
        }
        // Every other pair is unequal, such as null == 0 or undefined == {}.
        return false;
    }

    // left < right.
    public static boolean lessThan(ScriptValue left, ScriptValue right) {
        // Property holders become their text first, so [2] < 10 compares "2" with 10 as numbers
        // and holds.
        left = left instanceof PropertyHolder ? new StringValue(left.asString()) : left;
        right = right instanceof PropertyHolder ? new StringValue(right.asString()) : right;
        if (left instanceof StringValue && right instanceof StringValue) {
            // Two strings compare with String.compareTo by UTF-16 unit, so "10" < "9" holds.
            return left.asString().compareTo(right.asString()) < 0;
        }
        // NaN on either side makes this false, as in "abc" < 1.
        return left.asNumber() < right.asNumber();
    }

    // left <= right.
    public static boolean lessThanOrEqual(ScriptValue left, ScriptValue right) {
        left = left instanceof PropertyHolder ? new StringValue(left.asString()) : left;
        right = right instanceof PropertyHolder ? new StringValue(right.asString()) : right;
        if (left instanceof StringValue && right instanceof StringValue) {
            return left.asString().compareTo(right.asString()) <= 0;
        }
        // With NaN both this and lessThan are false, so a false a <= b doesn't mean b < a.
        return left.asNumber() <= right.asNumber();
    }
}
