package unnamed

import io.reactivex.functions.Consumer as Consumer2

class ErrorPrinter2<T> : Consumer2<T> {

    /**
     * Precondition: t must be a Throwable, or the cast throws.
     */
    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
    }

    companion object {

        val instance = ErrorPrinter2<Any>()
    }
}
