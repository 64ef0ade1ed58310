/*
 * Drives DatabaseHelper's command evaluator through a Scope with hand-built CommandNode trees,
 * checking that results follow JavaScript semantics. JUnit makes a new instance per test method,
 * so each test starts with an empty top-level scope.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.measurement.NumberValue;
import com.google.android.gms.internal.measurement.ScriptValue;
import com.google.android.gms.internal.measurement.StringValue;
import com.google.android.gms.internal.measurement.CommandNode;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import scope.Scope;

public class CommandEvaluatorTest {
    private final Scope scope = new Scope(null, new DatabaseHelper(18));

    /**
     * Copies the arguments into a mutable ArrayList for the node.
     */
    private static CommandNode cmd(String name, ScriptValue... args) {
        return new CommandNode(name, new ArrayList<>(Arrays.asList(args)));
    }

    private static NumberValue num(double value) {
        return new NumberValue(value);
    }

    @Test
    public void commandsGiveJavaScriptResults() {
        // 6 & 3 keeps the shared bit, 2, and results are read as strings the way JavaScript prints
        // them.
        assertEquals("2", scope.evaluate(cmd("BITWISE_AND", num(6), num(3))).asString());
        // -16 as an unsigned 32-bit value is 4294967280; shifting right by 2 gives 1073741820.
        assertEquals("1073741820", scope.evaluate(cmd("BITWISE_UNSIGNED_RIGHT_SHIFT", num(-16), num(2))).asString());
        // A string operand makes ADD concatenate, so "a" and 1 give "a1".
        assertEquals(new StringValue("a1"), scope.evaluate(cmd("ADD", new StringValue("a"), num(1))));
        assertEquals(new StringValue("number"), scope.evaluate(cmd("TYPEOF", num(1))));
        // The right side would throw if it ran: the name is not declared.
        assertEquals(num(0), scope.evaluate(cmd("AND", num(0), cmd("GET", new StringValue("missing")))));
        // OR returns the first truthy operand rather than a boolean: 0 is falsy, so the result is
        // 5.
        assertEquals(num(5), scope.evaluate(cmd("OR", num(0), num(5))));
        assertEquals("Infinity", scope.evaluate(cmd("DIVIDE", num(1), num(0))).asString());
    }

    @Test
    public void functionsLoopsAndScopes() {
        // var total; function add(a, b) { return a + b; } for (const x of [1, 2, 3]) total = add(total, x)
        scope.evaluate(cmd("VAR", new StringValue("total")));
        // Starts total at 0; the loop then adds 1, 2 and 3, giving 1, 3 and 6.
        scope.evaluate(cmd("ASSIGN", new StringValue("total"), num(0)));
        scope.evaluate(cmd("DEFINE_FUNCTION", new StringValue("add"), cmd("CREATE_ARRAY", new StringValue("a"), new StringValue("b")),
                cmd("RETURN", cmd("ADD", cmd("GET", new StringValue("a")), cmd("GET", new StringValue("b"))))));
        scope.evaluate(cmd("FOR_OF_CONST", new StringValue("x"), cmd("CREATE_ARRAY", num(1), num(2), num(3)),
                cmd("QUOTE", cmd("ASSIGN", new StringValue("total"), cmd("add", cmd("GET", new StringValue("total")), cmd("GET", new StringValue("x")))))));
        assertEquals(num(6), scope.lookup("total"));
        // Strings answer length and index properties: "abc" has length 3, and index 1 is "b".
        assertEquals(num(3), scope.evaluate(cmd("GET_PROPERTY", new StringValue("abc"), new StringValue("length"))));
        assertEquals(new StringValue("b"), scope.evaluate(cmd("GET_PROPERTY", new StringValue("abc"), num(1))));
    }

    @Test
    public void wrongCallsThrow() {
        // Wrong argument counts, assigning the undeclared u, and the unknown command foo all throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> scope.evaluate(cmd("BITWISE_AND", num(1))));
        assertThrows(IllegalArgumentException.class, () -> scope.evaluate(cmd("CONST", new StringValue("a"), num(1), new StringValue("b"))));
        assertThrows(IllegalArgumentException.class, () -> scope.evaluate(cmd("ASSIGN", new StringValue("u"), num(1))));
        assertThrows(IllegalArgumentException.class, () -> scope.evaluate(cmd("foo")));
    }
}
