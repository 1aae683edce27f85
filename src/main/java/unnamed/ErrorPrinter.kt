/*
 * Rx consumer that prints the stack trace of a received throwable.
 */
package unnamed

import io.reactivex.functions.Consumer

 object ErrorPrinter : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }

}
