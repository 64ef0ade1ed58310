/*
 * Receives a resume result as a plain Object and exposes the CoroutineContext it runs in.
 */
package app.coroutine;

public interface Continuation {
   void resumeWith(Object result);

   CoroutineContext getContext();
}
