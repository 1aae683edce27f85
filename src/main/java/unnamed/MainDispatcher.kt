/*
 * Gives main dispatchers readable names in toString: Dispatchers.Main for the primary,
 * Dispatchers.Main.immediate for its immediate variant, else class name and hex address.
 */
package unnamed

abstract class MainDispatcher : BaseDispatcher() {
    override fun toString(): String = (when {
        this === DefaultConfig.primary -> {
            "Dispatchers.Main"
        }
        else -> {
            // An immediate variant that throws UnsupportedOperationException counts as no match.
            if (try {
                    DefaultConfig.primary.getImmediate()
                } catch (e: UnsupportedOperationException) {
                    null
                } === this) "Dispatchers.Main.immediate" else null
        }
    }) ?: "${javaClass.simpleName}@${this.hexAddress}"

    abstract fun getImmediate(): MainDispatcher
}
