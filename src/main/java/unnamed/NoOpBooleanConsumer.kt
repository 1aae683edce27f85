package unnamed

import io.reactivex.functions.Consumer as Consumer2

/**
 * Accepts any Boolean and does nothing, for callers that require a consumer.
 */
object NoOpBooleanConsumer : Consumer2<Boolean> {
    override fun accept(t: Boolean) {
        // The value is intentionally ignored.
    }
}
