package unnamed

import io.reactivex.functions.Consumer

/**
 * Accepts any Boolean and does nothing, for callers that require a consumer.
 */
object NoOpBooleanConsumer : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // The value is intentionally ignored.
    }
}
