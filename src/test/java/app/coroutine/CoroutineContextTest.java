/*
 * Checks the coroutine context algebra: EMPTY as the identity for plus, lookup and removal by key,
 * fold over elements, and replacement when a second element has the same key.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CoroutineContextTest {
    /**
     * Anonymous subclasses give two distinct keys.
     */
    private static final Key NAME = new Key() { };
    private static final Key ID = new Key() { };

    private static AbstractContextElement element(Key key) {
        return new AbstractContextElement(key) { };
    }

    @Test
    public void emptyIsTheIdentityAndLookupsGoByKey() {
        AbstractContextElement name = element(NAME);
        AbstractContextElement id = element(ID);
        assertSame(name, EmptyCoroutineContext.EMPTY.plus(name));
        assertSame(name, name.plus(EmptyCoroutineContext.EMPTY));
        assertNull(EmptyCoroutineContext.EMPTY.get(NAME));

        CoroutineContext both = name.plus(id);
        assertSame(name, both.get(NAME));
        assertSame(id, both.get(ID));
        assertSame(id, both.minusKey(NAME));
        // fold visits each element once, so two elements count to 2.
        assertEquals(2, both.fold(0, (n, e) -> (Integer) n + 1));

        AbstractContextElement newName = element(NAME);
        // Adding an element whose key is already present replaces the old element.
        assertSame(newName, both.plus(newName).get(NAME));
    }
}
