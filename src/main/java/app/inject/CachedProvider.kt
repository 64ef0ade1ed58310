/*
 * Synchronised, so two threads asking at once run the factory only once.
 */
package app.inject

/** Makes its value on the first get and returns the same value afterwards. */
class CachedProvider(private val factory: () -> Any) {
    private var value: Any? = null

    @Synchronized
    fun get(): Any = value ?: factory().also { value = it }
}
