/*
 * Any mode other than 0 takes the assign branch. That branch returns the outer scope itself, so
 * the variable keeps the last value after the loop. Mode 0 makes a fresh child scope per pass,
 * whose binding isn't seen outside that pass; over [1, 2], var leaves the name holding 2.
 */
package com.google.android.gms.internal.measurement;

import scope.Scope;

/**
 * Loop scopes for var (mode 1: the variable is assigned in the loop's own scope) and const
 * (mode 0: each pass gets a child scope with the variable declared constant).
 */
public final class VarOrConstScopeFactory implements LoopScopeFactory {
    private final Scope scope;
    private final String name;
    private final int mode;

    public VarOrConstScopeFactory(Scope scope, String name, int mode) {
        this.scope = scope;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public Scope scopeFor(ScriptValue value) {
        if (mode == 0) {
            Scope child = scope.createChild();
            child.declare(name, value);
            child.constants.put(name, Boolean.TRUE);
            return child;
        }
        scope.assign(name, value);
        return scope;
    }
}
