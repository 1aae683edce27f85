package unnamed

import io.reactivex.functions.Consumer as Consumer2

 object ErrorPrinter : Consumer2<Any> {
    /**
     * Any non-Throwable argument throws ClassCastException instead of printing.
     */
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }

}
