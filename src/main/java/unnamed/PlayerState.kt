/*
 * Tracks the player's state as strings, together with the state before the last change, a screen
 * orientation state and a version field. setPlayerState records only real changes, moving the
 * current value into previousState. onMediaTypeChanged maps a media type to the matching paused
 * state. isPlayingActive and isRecordingActive read the current state, while isErrorState,
 * isPaused and isPlaying read previousState.
 */
package unnamed

import timber.log.Timber
import tv.fenlebex.base.model.UiPlayerData

class PlayerState {
    @JvmField
    var playerState = "PLAYER_STATE_NONE"

    @JvmField
    var previousState = "PLAYER_STATE_NONE"
    @JvmField
    var screenState = "PLAYER_SCREEN_STATE_PORTRAIT"
    @JvmField
    var stateVersion = 0

    fun isPlayingActive(): Boolean = playerState == "PLAYER_STATE_PLAYING_BROADCAST" || playerState == "PLAYER_STATE_PLAYING_RECORDING" || playerState == "PLAYER_STATE_PLAYING_VOD"

    fun isRecordingActive(): Boolean = when(playerState) {
        "PLAYER_STATE_PREPARE_RECORDING" -> true

        "PLAYER_STATE_BUFFERING_RECORDING" -> true

        "PLAYER_STATE_PAUSED_RECORDING" -> true

        "PLAYER_STATE_PLAYING_RECORDING" -> true

        else -> false
    }

    /**
     * Reads previousState, so this is true only when the state just left was an error. Example:
     * ERROR_VOD followed by PAUSED_VOD leaves previousState at ERROR_VOD and returns true.
     */
    fun isErrorState(): Boolean = when(previousState) {
        "PLAYER_STATE_ERROR_BROADCAST" -> true

        "PLAYER_STATE_ERROR_RECORDING" -> true

        "PLAYER_STATE_ERROR_WIFI_NOT_ENABLED" -> true

        "PLAYER_STATE_ERROR_VOD" -> true

        else -> false
    }

    fun isPaused(): Boolean = previousState == "PLAYER_STATE_PAUSED_BROADCAST" || previousState == "PLAYER_STATE_PAUSED_VOD" || previousState == "PLAYER_STATE_PAUSED_RECORDING"

    fun isPlaying(): Boolean = previousState == "PLAYER_STATE_PLAYING_BROADCAST" || previousState == "PLAYER_STATE_PLAYING_VOD" || previousState == "PLAYER_STATE_PLAYING_RECORDING"

    /**
     * Any media type not listed leaves both states unchanged. Example: "VOD" with the state at
     * NONE gives playerState PAUSED_VOD and previousState NONE.
     */
    fun onMediaTypeChanged(uiPlayerData: UiPlayerData) {
        when (uiPlayerData.uiInternalMediaType) {
            "VOD" -> {
                setPlayerState("PLAYER_STATE_PAUSED_VOD")
            }

            "LIVE_TV", "RADIO" -> {
                setPlayerState("PLAYER_STATE_PAUSED_BROADCAST")
            }

            "PROGRAM_RECORDING", "TIMESHIFT_RECORDING" -> {
                setPlayerState("PLAYER_STATE_PAUSED_RECORDING")
            }
        }
    }

    fun setScreenState(newPlayerState: String) {
        if (this.screenState != newPlayerState) {
            this.screenState = newPlayerState
        }
    }

    fun setPlayerState(newPlayerState: String) {
        // Setting the same state again is ignored, so previousState is not overwritten with a copy
        // of the current state. Example: PAUSED_VOD, then PLAYING_VOD twice, keeps previousState
        // at PAUSED_VOD.
        if (this.playerState != newPlayerState) {
            Timber.d("New player state: $newPlayerState")
            this.previousState = this.playerState
            this.playerState = newPlayerState
        }
    }
}
