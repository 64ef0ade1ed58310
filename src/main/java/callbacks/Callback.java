/*
 * Single-method callback that hands an Event to onResult.
 */
package callbacks;

import events.Event;

public interface Callback {
    void onResult(Event event);
}
