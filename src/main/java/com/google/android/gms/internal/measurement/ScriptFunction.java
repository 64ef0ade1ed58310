/*
 * call binds each parameter in a fresh child of the closure scope, not of the caller's scope, yet
 * evaluates the argument nodes in the caller's scope. It then runs the body as a new ArrayValue on
 * every call and unwraps a return.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

import scope.Scope;

/**
 * A script function: its parameters are declared in a child of the defining scope and its body
 * runs there; a "return" gives the result, anything else undefined.
 */
public final class ScriptFunction extends FunctionValue {
    private final List<ScriptValue> parameters;
    private final List<ScriptValue> body;
    private final Scope closure;

    public ScriptFunction(String name, List<ScriptValue> parameters, List<ScriptValue> body, Scope closure) {
        super(name);
        this.parameters = parameters;
        this.body = body;
        this.closure = closure;
    }

    @Override
    public ScriptValue call(Scope scope, List<ScriptValue> args) {
        Scope local = closure.createChild();
        for (int i = 0; i < parameters.size(); i++) {
            // Missing arguments give UNDEFINED and extra arguments are never evaluated, so
            // parameters [a, b] with arguments [x] bind a to x's value and b to undefined.
            local.declare(parameters.get(i).asString(), i < args.size() ? scope.evaluate(args.get(i)) : ScriptValue.UNDEFINED);
        }
        ScriptValue result = local.evaluateBlock(new ArrayValue(body));
        if (result instanceof ControlValue && "return".equals(((ControlValue) result).type)) {
            // A bare return, such as the shared ScriptValue.RETURN, carries a null value and also
            // yields UNDEFINED.
            return ((ControlValue) result).value == null ? ScriptValue.UNDEFINED : ((ControlValue) result).value;
        }
        return ScriptValue.UNDEFINED;
    }
}
