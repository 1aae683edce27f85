package unnamed

import io.reactivex.SingleOnSubscribe as v42
import io.reactivex.SingleEmitter as t42

object ImageUrlSource : v42<String> {

    override fun subscribe(subscriber: t42<String>) {
        try {
            // Emits nothing once subscriber.isDisposed is true, on success and on error alike.
            if (subscriber.isDisposed) return
            subscriber.onSuccess("https://i.imgur.com/C0wNHME.png")
        } catch (e: Exception) {
            if (subscriber.isDisposed) return
            subscriber.onError(e)
        }
    }
}
