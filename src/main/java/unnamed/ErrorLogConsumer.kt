package unnamed

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Only the localized message is logged, not the stack trace.
        Logger.log(t.localizedMessage)
    }
}
