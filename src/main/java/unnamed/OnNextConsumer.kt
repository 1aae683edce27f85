package unnamed

import io.reactivex.functions.Consumer

/** Hands each emitted item to [onNext]. */
class OnNextConsumer<T : Any>(private val onNext: Function1<Any, Unit>) : Consumer<T> {
    override fun accept(t: T) {
        onNext(t)
    }
}
