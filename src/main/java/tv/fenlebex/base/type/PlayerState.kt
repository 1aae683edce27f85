/*
 * String states for the player, with one set of seven per content source: broadcast, recording and
 * VOD. A no-state value, a Wi-Fi error and two screen orientation states come after them. Each
 * value equals its constant name. The suffix names the source, so code that only cares about, say,
 * buffering must check all three buffering constants.
 */
package tv.fenlebex.base.type

object PlayerState {
    /**
     * Each source repeats the same seven phases: buffering, playing, resuming, paused, error,
     * ended and prepare.
     */
    const val PLAYER_STATE_BUFFERING_BROADCAST = "PLAYER_STATE_BUFFERING_BROADCAST"
    const val PLAYER_STATE_PLAYING_BROADCAST = "PLAYER_STATE_PLAYING_BROADCAST"
    const val PLAYER_STATE_RESUMING_BROADCAST = "PLAYER_STATE_RESUMING_BROADCAST"
    const val PLAYER_STATE_PAUSED_BROADCAST = "PLAYER_STATE_PAUSED_BROADCAST"
    const val PLAYER_STATE_ERROR_BROADCAST = "PLAYER_STATE_ERROR_BROADCAST"
    const val PLAYER_STATE_ENDED_BROADCAST = "PLAYER_STATE_ENDED_BROADCAST"
    const val PLAYER_STATE_PREPARE_BROADCAST = "PLAYER_STATE_PREPARE_BROADCAST"


    const val PLAYER_STATE_BUFFERING_RECORDING= "PLAYER_STATE_BUFFERING_RECORDING"
    const val PLAYER_STATE_PLAYING_RECORDING = "PLAYER_STATE_PLAYING_RECORDING"
    const val PLAYER_STATE_RESUMING_RECORDING = "PLAYER_STATE_RESUMING_RECORDING"
    const val PLAYER_STATE_PAUSED_RECORDING = "PLAYER_STATE_PAUSED_RECORDING"
    const val PLAYER_STATE_ERROR_RECORDING = "PLAYER_STATE_ERROR_RECORDING"
    const val PLAYER_STATE_ENDED_RECORDING = "PLAYER_STATE_ENDED_RECORDING"
    const val PLAYER_STATE_PREPARE_RECORDING = "PLAYER_STATE_PREPARE_RECORDING"

    const val PLAYER_STATE_BUFFERING_VOD = "PLAYER_STATE_BUFFERING_VOD"
    const val PLAYER_STATE_PLAYING_VOD = "PLAYER_STATE_PLAYING_VOD"
    const val PLAYER_STATE_RESUMING_VOD = "PLAYER_STATE_RESUMING_VOD"
    const val PLAYER_STATE_PAUSED_VOD = "PLAYER_STATE_PAUSED_VOD"
    const val PLAYER_STATE_ERROR_VOD = "PLAYER_STATE_ERROR_VOD"
    const val PLAYER_STATE_ENDED_VOD = "PLAYER_STATE_ENDED_VOD"
    const val PLAYER_STATE_PREPARE_VOD = "PLAYER_STATE_PREPARE_VOD"


    /**
     * Not tied to any source; NONE and the Wi-Fi error stand apart from the three sets.
     */
    const val PLAYER_STATE_NONE = "PLAYER_STATE_NONE"
    const val  PLAYER_STATE_ERROR_WIFI_NOT_ENABLED =  "PLAYER_STATE_ERROR_WIFI_NOT_ENABLED"

    const val PLAYER_SCREEN_STATE_PORTRAIT = "PLAYER_SCREEN_STATE_PORTRAIT"
    const val PLAYER_SCREEN_STATE_FULLSCREEN_LANDSCAPE =
        "PLAYER_SCREEN_STATE_FULLSCREEN_LANDSCAPE"

    /**
     * Both annotations are source-only markers for parameters and types; nothing checks at runtime
     * which set a value belongs to.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class State

    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ScreenState


}
