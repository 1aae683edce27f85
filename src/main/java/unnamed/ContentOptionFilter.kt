/*
 * Holds one fixed list of content options per screen type and filters a flavor's allowed options
 * against it. The five lists are assigned once in the init block, on first access to the object,
 * and filterOptions picks one by its view content type string. With a non-empty allowed list, the
 * result holds the allowed entries whose contentOption also appears in the chosen screen list.
 * With an empty allowed list, the screen list is returned as is.
 */
package unnamed

import tv.fenlebex.base.model.UiContentOption

object ContentOptionFilter {
    val vodDetailsOptions: List<UiContentOption>
    val playerVodOptions: List<UiContentOption>
    val playerProgramOptions: List<UiContentOption>
    val programDetailsOptions: List<UiContentOption>
    val playerRecordingOptions: List<UiContentOption>

    fun filterOptions(
        viewContentType: String,
        allowedContentOptionsPerFlavor: ArrayList<UiContentOption>
    ): List<UiContentOption> {
        // An unknown type string throws IllegalArgumentException instead of returning an empty
        // list.
        val list = when (viewContentType) {
            "VIEW_CONTENT_TYPE_VOD_DETAILS" -> vodDetailsOptions
            "VIEW_CONTENT_TYPE_PLAYER_VOD" -> playerVodOptions
            "VIEW_CONTENT_TYPE_PLAYER_PROGRAM" -> playerProgramOptions
            "VIEW_CONTENT_TYPE_PROGRAM_DETAILS" -> programDetailsOptions
            "VIEW_CONTENT_TYPE_PLAYER_RECORDING" -> playerRecordingOptions
            else -> throw IllegalArgumentException("ViewContentType not supported")
        }
        // An empty allowed list means no flavor restriction, so the full screen list is returned
        // unchanged.
        return if (allowedContentOptionsPerFlavor.size > 0) {
            val filteredOptions = ArrayList<UiContentOption>()
            // The result keeps the allowed list's order, its own objects and any duplicates; the
            // screen list only decides membership, compared by contentOption alone. Example: VOD
            // details with allowed [SHARE, FLING] yields [SHARE], since FLING is not in
            // vodDetailsOptions.
            for (playerVodOption in allowedContentOptionsPerFlavor) {
                if (list.map { it.contentOption }
                        .contains(playerVodOption.contentOption)) {
                    filteredOptions.add(playerVodOption)
                }
            }
            filteredOptions
        } else {
            list
        }
    }

    /**
     * Assigns the vals declared above without initializers; this runs once, when the object is
     * first used.
     */
    init {
        vodDetailsOptions = listOf(
            UiContentOption("WATCH_TRAILER", 0),
            UiContentOption("MARK_FAVORITE", 1),
            UiContentOption("UNMARK_FAVORITE", 1),
            UiContentOption("SHARE", 2),
            UiContentOption("DOWNLOAD", 3),
            UiContentOption("PURCHASE", 4),
            UiContentOption("IN_OTHER_SUBSCRIPTION", 5)
        )

        playerVodOptions = listOf(
            UiContentOption("VIDEO_QUALITY", 0),
            UiContentOption("SHARE", 1),
            UiContentOption("AUDIO_SUBTITLE_FRAGMENT", 4),
            UiContentOption("FLING", 3)
        )

        // Entries built with one argument use UiContentOption's one-argument form for the second
        // value.
        playerProgramOptions = listOf(
            UiContentOption("VIDEO_QUALITY"),
            UiContentOption("SHARE", 1),
            UiContentOption("FLING", 2),
            UiContentOption("AUDIO_SUBTITLE_FRAGMENT", 3),
            UiContentOption("ADOPT_RECORDING", 4),
            UiContentOption("SHOW_DETAILS", 5),
            UiContentOption("DELETE_RECORDING", 4),
            UiContentOption("SAVE_RECORDING", 4)
        )

        programDetailsOptions = listOf(
            UiContentOption("WATCH_LIVE"),
            UiContentOption("ADOPT_RECORDING"),
            UiContentOption("SHARE"),
            UiContentOption("PURCHASE"),
            UiContentOption("RECORD"),
            UiContentOption("RECORD_SERIES"),
            UiContentOption("SET_REMINDER"),
            UiContentOption("SAVE_RECORDING"),
            UiContentOption("DELETE_RECORDING"),
            UiContentOption("DELETE_RECORDED_SERIES")
        )

        playerRecordingOptions = listOf(
            UiContentOption("ADOPT_RECORDING"),
            UiContentOption("SHARE", 1),
            UiContentOption("PURCHASE"),
            UiContentOption("RECORD", 4),
            UiContentOption("FLING", 2),
            UiContentOption("RECORD_SERIES", 4),
            UiContentOption("SET_REMINDER"),
            UiContentOption("SAVE_RECORDING", 4),
            UiContentOption("DELETE_RECORDING", 4),
            UiContentOption("DELETE_RECORDED_SERIES", 4),
            UiContentOption("VIDEO_QUALITY", 0),
            UiContentOption("SHOW_DETAILS", 5)
        )
    }
}
