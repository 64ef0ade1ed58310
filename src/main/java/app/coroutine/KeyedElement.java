/*
 * Element subtype that adds the INITIAL_VALUE constant, which initialValue() sets to 0.
 */
package app.coroutine;

public interface KeyedElement extends Element {
   int INITIAL_VALUE = initialValue();

   static int initialValue() {
      return 0;
   }
}
