package unnamed

/**
 * One playback of a list or content id; keeps the audio and subtitle languages chosen during it.
 */
class PlaybackSession(val listId: String) {
    @JvmField var audioLanguage: String? = null
    @JvmField var subtitleLanguage: String? = null
}
