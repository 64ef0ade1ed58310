/*
 * Wraps a throwable in a new one built reflectively from a stored constructor. The kind picks the
 * argument shape: message and cause, message only, cause only, or none. Shapes without a cause
 * parameter attach the cause through initCause.
 */
package exceptions

import java.lang.reflect.Constructor

class ThrowableFactory(
    private val constructor: Constructor<*>,
    private val kind: Int,
) : (Throwable) -> Throwable {
    override fun invoke(e: Throwable): Throwable = when (kind) {
        KIND_CAUSE_AND_MESSAGE -> constructor.newInstance(e.message, e) as Throwable
        KIND_MESSAGE -> (constructor.newInstance(e.message) as Throwable).apply { initCause(e) }
        KIND_CAUSE -> constructor.newInstance(e) as Throwable
        else -> (constructor.newInstance() as Throwable).apply { initCause(e) }
    }

    companion object {
        private const val KIND_CAUSE_AND_MESSAGE = 0
        private const val KIND_MESSAGE = 1
        private const val KIND_CAUSE = 2
    }
}
