/*
 * Consumer that casts each received value to Throwable and prints its stack trace.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorPrinter2<T> : Consumer<T> {

    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
    }

    companion object {

        val instance = ErrorPrinter2<Any>()
    }
}
