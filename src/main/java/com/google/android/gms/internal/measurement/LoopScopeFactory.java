/*
 * runLoop calls scopeFor once for each iterated value, then evaluates the body in the scope it
 * returns.
 */
package com.google.android.gms.internal.measurement;

import scope.Scope;

/** Gives the scope a loop pass runs in, with the loop variable bound to value. */
public interface LoopScopeFactory {
    Scope scopeFor(ScriptValue value);
}
