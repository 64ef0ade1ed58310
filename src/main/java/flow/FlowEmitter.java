/*
 * Redeclares FlowCollector's emit, taking a value and a continuation frame.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface FlowEmitter extends FlowCollector {
    Object emit(Object value, Continuation continuation);
}
