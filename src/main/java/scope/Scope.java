/*
 * Keeps the command evaluator's variables as a chain of scopes. Each Scope maps names to
 * ScriptValues and falls back to its parent on lookup. Every scope in a chain shares one
 * DatabaseHelper, which evaluates nodes against the scope passed to it. createChild starts a
 * nested scope whose declarations disappear with it, while assignments to outer names still reach
 * the outer scope.
 */
package scope;

import app.db.DatabaseHelper;

import com.google.android.gms.internal.measurement.ArrayValue;
import com.google.android.gms.internal.measurement.ControlValue;
import com.google.android.gms.internal.measurement.ScriptValue;

import java.util.HashMap;
import java.util.Map;

/**
 * A variable scope of the command evaluator: names declared here, the constants among them, and
 * the enclosing scope that lookups fall back to.
 */
public final class Scope {
    /**
     * Null for the outermost scope; has, lookup and assign stop climbing there.
     */
    public final Scope parent;
    public final DatabaseHelper evaluator;
    public final Map<String, ScriptValue> values = new HashMap<>();
    public final Map<String, Boolean> constants = new HashMap<>();

    public Scope(Scope parent, DatabaseHelper evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public ScriptValue evaluate(ScriptValue node) {
        return evaluator.evaluateNode(this, node);
    }

    // Runs the nodes in order; a control value ends the block and is its result.
    public ScriptValue evaluateBlock(ArrayValue block) {
        // An empty block yields UNDEFINED.
        ScriptValue result = ScriptValue.UNDEFINED;
        for (ScriptValue node : block.elements()) {
            result = evaluate(node);
            if (result instanceof ControlValue) {
                break;
            }
        }
        return result;
    }

    public Scope createChild() {
        return new Scope(this, evaluator);
    }

    public boolean has(String name) {
        return values.containsKey(name) || (parent != null && parent.has(name));
    }

    /**
     * The nearest scope wins, so a child's declaration hides a parent's entry with the same name.
     * A name that no scope in the chain holds throws IllegalArgumentException.
     */
    public ScriptValue lookup(String name) {
        if (values.containsKey(name)) {
            return values.get(name);
        }
        if (parent != null) {
            return parent.lookup(name);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", name));
    }

    /**
     * Always writes here, even over an existing entry, and skips the constants check that assign
     * makes.
     */
    public void declare(String name, ScriptValue value) {
        values.put(name, value);
    }

    // Sets the name where it is declared, or declares it here.
    public void assign(String name, ScriptValue value) {
        // Passing the write up keeps it, and its constants check, in the scope that owns the name.
        // For example, with total held by the parent, a child's assign updates the parent and adds
        // no local entry that would hide it.
        if (!values.containsKey(name) && parent != null && parent.has(name)) {
            parent.assign(name, value);
            return;
        }
        if (constants.containsKey(name)) {
            throw new IllegalStateException(String.format("Attempting to assign to constant %s", name));
        }
        values.put(name, value);
    }
}
