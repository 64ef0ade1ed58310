/*
 * Static guards throw IllegalStateException or IllegalArgumentException when the evaluator gets a
 * null scope, an unknown command name or the wrong number of arguments. The class also provides
 * the JavaScript ToInt32 and ToUint32 conversions, strict equality and an array-index test over
 * ScriptValue types.
 */
package eval;

import com.google.android.gms.internal.measurement.BooleanValue;
import com.google.android.gms.internal.measurement.ScriptCommand;
import com.google.android.gms.internal.measurement.NumberValue;
import com.google.android.gms.internal.measurement.ScriptValue;
import com.google.android.gms.internal.measurement.StringValue;
import com.google.android.gms.internal.measurement.UndefinedValue;

import java.util.List;

import scope.Scope;

/** Argument checks and JavaScript number conversions for the command evaluator. */
public final class ScriptChecks {
    public static void checkScope(Scope scope) {
        if (scope == null) {
            throw new IllegalStateException("Scope is null");
        }
    }

    public static ScriptCommand parseCommand(String name) {
        // Linear search by exact, case-sensitive enum name; a miss gives the evaluator's own
        // message.
        for (ScriptCommand command : ScriptCommand.values()) {
            if (command.name().equals(name)) {
                return command;
            }
        }
        throw new IllegalArgumentException(String.format("Unsupported commandId %s", name));
    }

    public static void requireArgCount(ScriptCommand command, int count, List args) {
        requireArgCountByName(command.name(), count, args);
    }

    public static void requireArgCountByName(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", name,
                    count, args.size()));
        }
    }

    public static void requireMinArgCount(ScriptCommand command, int count, List args) {
        if (args.size() < count) {
            throw new IllegalArgumentException(String.format("%s operation requires at least %s parameters found %s",
                    command.name(), count, args.size()));
        }
    }

    // ToInt32: truncated toward zero, then wrapped to 32 bits; NaN and infinities give 0.
    public static int toInt32(Double value) {
        if (value == null || value.isNaN() || value.isInfinite()) {
            return 0;
        }
        // Truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
        double truncated = Math.signum(value) * Math.floor(Math.abs(value));
        // The remainder keeps the sign and stays within ±2^32, so it fits a long, and the int cast
        // keeps the low 32 bits. For example, 4294967297 gives 1 and 3000000000 gives -1294967296.
        return (int) (long) (truncated % 4294967296.0);
    }

    public static long toUint32(Double value) {
        // Masks the signed result to 0..2^32-1, so -1.0 gives 4294967295.
        return toInt32(value) & 0xFFFFFFFFL;
    }

    // Strict equality (===).
    public static boolean identityEquals(ScriptValue left, ScriptValue right) {
        // Values of different classes are never equal, so the number 1 and the string "1" differ.
        if (left.getClass() != right.getClass()) {
            return false;
        }
        if (left instanceof NumberValue) {
            // Compared as doubles, so NaN never equals itself and 0.0 equals -0.0.
            return left.asNumber().doubleValue() == right.asNumber();
        }
        if (left instanceof StringValue || left instanceof BooleanValue) {
            return left.equals(right);
        }
        // Other values match only as the same object, except that any two undefined values match.
        return left == right || left instanceof UndefinedValue;
    }

    // A number, or a string holding one, that is a whole number from 0 up.
    public static boolean isArrayIndex(ScriptValue value) {
        if (!(value instanceof NumberValue) && !(value instanceof StringValue)) {
            return false;
        }
        Double index = value.asNumber();
        // NaN fails index >= 0. A string counts only when the number read from it formats back to
        // the same text, so other spellings of the number are rejected.
        return index >= 0 && index == Math.floor(index) && !index.isInfinite()
                && (value instanceof NumberValue || new NumberValue(index).asString().equals(value.asString()));
    }
}
