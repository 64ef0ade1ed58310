/*
 * Lets a Kotlin Function1 be passed wherever a java.util.function.Function is expected. The mode
 * is stored but no branch differs: each one null-checks the delegate and returns its result
 * unchanged.
 */
package app.data;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import functions.FunctionWrapper;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to java.util.function.Function. Every mode returns function.invoke(obj). Modes 0 to 4
 * have their own cases, and any other value falls to default.
 */
public final class MappingFunction implements Function {
    public final Function1 function;

    public final int mode;

    /**
     * The parameter is a FunctionWrapper but the field holds a Function1, so FunctionWrapper has
     * to be a Function1 subtype for this assignment to compile.
     */
    public MappingFunction(int mode, FunctionWrapper function) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // If function is null, checkNotNullParameter throws before invoke is reached, whatever
        // mode is.
        switch (mode) {
            case 0:
                checkNotNullParameter(function, "$tmp0");
                return function.invoke(obj);

            case 1:
                checkNotNullParameter(function, "$tmp0");
                return function.invoke(obj);

            case 2:
                checkNotNullParameter(function, "$tmp0");
                return function.invoke(obj);

            case 3:
                checkNotNullParameter(function, "$tmp0");
                return function.invoke(obj);

            case 4:
                checkNotNullParameter(function, "$tmp0");
                return function.invoke(obj);

            default:
                checkNotNullParameter(function, "$tmp0");
                return function.invoke(obj);
        }
    }
}
