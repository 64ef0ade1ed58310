package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;

import eval.ScriptChecks;
import scope.Scope;

/** Operation group b (see g0_2) and the comparison, function and loop rules its commands share. */
public final class s_2 extends u_2 {
    public final int b;

    public s_2(int b) {
        this.b = b;
        for (g0_2 command : g0_2.values()) {
            if (command.group == b) {
                a.add(command);
            }
        }
    }

    // Runs body once per value; "break" ends the loop, "return" is passed up.
    public static n b(d0_2 factory, Iterator values, n body) {
        if (values != null) {
            while (values.hasNext()) {
                n result = factory.b((n) values.next()).evaluateBlock((e_2) body);
                if (result instanceof h_2) {
                    h_2 control = (h_2) result;
                    if ("break".equals(control.o)) {
                        return n.a;
                    }
                    if ("return".equals(control.o)) {
                        return control;
                    }
                }
            }
        }
        return n.a;
    }

    // FN(name, parameter names, body...): a function closed over scope.
    public static o_2 c(Scope scope, List args) {
        ScriptChecks.requireMinArgCount(g0_2.FN, 2, args);
        n name = scope.evaluate((n) args.get(0));
        n parameters = scope.evaluate((n) args.get(1));
        if (!(parameters instanceof e_2)) {
            throw new IllegalArgumentException("FN requires an ArrayList of parameter names");
        }
        return new o_2(name instanceof p_2 ? name.a() : null, ((e_2) parameters).B(),
                args.subList(2, args.size()), scope);
    }

    // Loose equality (==).
    public static boolean d(n left, n right) {
        if (left.getClass() == right.getClass()) {
            return ScriptChecks.identityEquals(left, right);
        }
        if ((left == n.a || left == n.b) && (right == n.a || right == n.b)) {
            return true;
        }
        if (left instanceof f_2 || right instanceof f_2) {
            return d(left instanceof f_2 ? new g_2(left.c()) : left, right instanceof f_2 ? new g_2(right.c()) : right);
        }
        if ((left instanceof g_2 && right instanceof p_2) || (left instanceof p_2 && right instanceof g_2)) {
            return left.c().doubleValue() == right.c();
        }
        if ((left instanceof g_2 || left instanceof p_2) && right instanceof i_2) {
            return d(left, new p_2(right.a()));
        }
        if (left instanceof i_2 && (right instanceof g_2 || right instanceof p_2)) {
            return d(new p_2(left.a()), right);
        }
        return false;
    }

    // left < right.
    public static boolean e(n left, n right) {
        left = left instanceof i_2 ? new p_2(left.a()) : left;
        right = right instanceof i_2 ? new p_2(right.a()) : right;
        if (left instanceof p_2 && right instanceof p_2) {
            return left.a().compareTo(right.a()) < 0;
        }
        return left.c() < right.c();
    }

    // left <= right.
    public static boolean f(n left, n right) {
        left = left instanceof i_2 ? new p_2(left.a()) : left;
        right = right instanceof i_2 ? new p_2(right.a()) : right;
        if (left instanceof p_2 && right instanceof p_2) {
            return left.a().compareTo(right.a()) <= 0;
        }
        return left.c() <= right.c();
    }
}
