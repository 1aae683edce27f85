package unnamed

/**
 * Told by CastMediaController and its session listener of changes of the cast session.
 */
interface CastDeviceListener {
    fun onCastStateChanged()
    fun onMediaLoaded(title: String)
    fun onConnectionFailed()
    fun onDisconnected()
}
