package unnamed

import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter

object ImageUrlSource : SingleOnSubscribe<String> {

    override fun subscribe(subscriber: SingleEmitter<String>) {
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
