package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.measurement.NumberValue;
import com.google.android.gms.internal.measurement.ScriptValue;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.q_2;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import scope.Scope;

public class CommandEvaluatorTest {
    private final Scope scope = new Scope(null, new DatabaseHelper(18));

    private static q_2 cmd(String name, ScriptValue... args) {
        return new q_2(name, new ArrayList<>(Arrays.asList(args)));
    }

    private static NumberValue num(double value) {
        return new NumberValue(value);
    }

    @Test
    public void commandsGiveJavaScriptResults() {
        assertEquals("2", scope.evaluate(cmd("BITWISE_AND", num(6), num(3))).asString());
        assertEquals("1073741820", scope.evaluate(cmd("BITWISE_UNSIGNED_RIGHT_SHIFT", num(-16), num(2))).asString());
        assertEquals(new p_2("a1"), scope.evaluate(cmd("ADD", new p_2("a"), num(1))));
        assertEquals(new p_2("number"), scope.evaluate(cmd("TYPEOF", num(1))));
        // The right side would throw if it ran: the name is not declared.
        assertEquals(num(0), scope.evaluate(cmd("AND", num(0), cmd("GET", new p_2("missing")))));
        assertEquals(num(5), scope.evaluate(cmd("OR", num(0), num(5))));
        assertEquals("Infinity", scope.evaluate(cmd("DIVIDE", num(1), num(0))).asString());
    }

    @Test
    public void functionsLoopsAndScopes() {
        // var total; function add(a, b) { return a + b; } for (const x of [1, 2, 3]) total = add(total, x)
        scope.evaluate(cmd("VAR", new p_2("total")));
        scope.evaluate(cmd("ASSIGN", new p_2("total"), num(0)));
        scope.evaluate(cmd("DEFINE_FUNCTION", new p_2("add"), cmd("CREATE_ARRAY", new p_2("a"), new p_2("b")),
                cmd("RETURN", cmd("ADD", cmd("GET", new p_2("a")), cmd("GET", new p_2("b"))))));
        scope.evaluate(cmd("FOR_OF_CONST", new p_2("x"), cmd("CREATE_ARRAY", num(1), num(2), num(3)),
                cmd("QUOTE", cmd("ASSIGN", new p_2("total"), cmd("add", cmd("GET", new p_2("total")), cmd("GET", new p_2("x")))))));
        assertEquals(num(6), scope.lookup("total"));
        assertEquals(num(3), scope.evaluate(cmd("GET_PROPERTY", new p_2("abc"), new p_2("length"))));
        assertEquals(new p_2("b"), scope.evaluate(cmd("GET_PROPERTY", new p_2("abc"), num(1))));
    }

    @Test
    public void wrongCallsThrow() {
        assertThrows(IllegalArgumentException.class, () -> scope.evaluate(cmd("BITWISE_AND", num(1))));
        assertThrows(IllegalArgumentException.class, () -> scope.evaluate(cmd("CONST", new p_2("a"), num(1), new p_2("b"))));
        assertThrows(IllegalArgumentException.class, () -> scope.evaluate(cmd("ASSIGN", new p_2("u"), num(1))));
        assertThrows(IllegalArgumentException.class, () -> scope.evaluate(cmd("foo")));
    }
}
