/*
 * Declares one collect step that takes a downstream emitter and a continuation frame.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface FlowCollectorStep {
    Object collect(FlowEmitter flowEmitter, Continuation continuation);
}
