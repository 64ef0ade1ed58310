/*
 * Lets a Kotlin Function1 stand in as a java.util.function.Predicate, for example in removeIf or a
 * stream filter. Mode picks a branch, yet each branch performs the same null check and call.
 */
package app.data;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to java.util.function.Predicate. Every mode returns the delegate's result.
 */
public final class PredicateAdapter implements Predicate {
    public final Function1 predicate;

    public final int mode;

    public PredicateAdapter(int mode, Function1 predicate) {
        this.mode = mode;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0:
                checkNotNullParameter(predicate, "$tmp0");
                // The delegate's result is cast to Boolean and then unboxed, so a null result
                // throws NullPointerException and a non-Boolean result throws ClassCastException.
                return (Boolean) predicate.invoke(obj);

            case 1:
                checkNotNullParameter(predicate, "$tmp0");
                return (Boolean) predicate.invoke(obj);

            case 2:
                checkNotNullParameter(predicate, "$tmp0");
                return (Boolean) predicate.invoke(obj);

            case 3:
                checkNotNullParameter(predicate, "$tmp0");
                return (Boolean) predicate.invoke(obj);

            case 4:
                checkNotNullParameter(predicate, "$tmp0");
                return (Boolean) predicate.invoke(obj);

            default:
                checkNotNullParameter(predicate, "$tmp0");
                return (Boolean) predicate.invoke(obj);
        }
    }
}
