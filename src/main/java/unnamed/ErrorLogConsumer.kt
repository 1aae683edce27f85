/*
 * RxJava error consumer that logs each throwable's localized message.
 */
package unnamed

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logging.log(t.localizedMessage)
    }
}
