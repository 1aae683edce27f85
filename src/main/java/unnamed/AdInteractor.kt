package unnamed

/** The player's host, told when an ad in the player starts and when it finishes. */
interface AdInteractor {
    fun onAdStarted()
    fun onAdFinished()
}
