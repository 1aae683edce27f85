package unnamed

object ImageUrlSource : v42<String> {

    override fun a(subscriber: t42<String>) {
        try {
            // Emits nothing once subscriber.a() is true, on success and on error alike.
            if (subscriber.a()) return
            subscriber.c("https://i.imgur.com/C0wNHME.png")
        } catch (e: Exception) {
            if (subscriber.a()) return
            subscriber.b(e)
        }
    }
}
