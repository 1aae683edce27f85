package unnamed

/**
 * A fragment of the login screen that reacts when the host shows an ad.
 */
interface AdEventListener {
    fun onAdShown()
}
