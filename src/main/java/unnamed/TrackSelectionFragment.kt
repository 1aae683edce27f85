/*
 * Connects the player's DefaultTrackSelector to the UI's audio, subtitle and video-quality
 * choices. createRendererWrapper and buildTrackList turn the audio and text renderers' tracks into
 * one row per language code. Clicks and automatic picks go back through selectTrack,
 * disableTextRenderer or onVideoQualityClicked, which build a SelectionOverride and hand it to
 * applySelectionOverride. No selection state is kept here: every call rereads
 * currentMappedTrackInfo and parameters from the selector, and the work is skipped while no track
 * info is mapped.
 */
package unnamed

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import java.util.Locale
import tv.fenlebex.base.model.UiAudioTextRendererData
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiVideoQualityRendererData
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.base.player.OnVideoQualityClickListener

@Suppress("TooManyFunctions")
abstract class TrackSelectionFragment : BasePlayerFragment(), PlayerView4, OnTrackClickListener,
    OnVideoQualityClickListener {

    /**
     * Each method reads the selector's currentMappedTrackInfo and parameters afresh through this
     * call, so the subclass decides which selector instance is used.
     */
    abstract fun getTrackSelector(): DefaultTrackSelector

    /**
     * Returns null until the selector has mapped tracks, so callers must handle having no lists
     * yet.
     */
    override fun getAudioTextRenderer() = getTrackSelector().currentMappedTrackInfo?.let { mappedInfo ->
        createRendererWrapper(mappedInfo)
    }

    /**
     * The argument is matched against the language codes of the audio rows. The track is selected
     * only when it is not already enabled, because selectTrack on an enabled track removes it from
     * the override.
     */
    override fun setLabel(audioLanguage: String) {
        // An empty code cannot match a row, so the method does nothing.
        if (audioLanguage.isEmpty()) {
            return
        }

        getTrackSelector().currentMappedTrackInfo?.let { mappedInfo ->
            createRendererWrapper(mappedInfo)
                .audioRendererData.firstOrNull { it.code == audioLanguage }
                ?.let { trackToPlay ->
                    if (!trackToPlay.enabled) {
                        // Passing true lets the presenter tell this programmatic choice apart from
                        // a user click.
                        selectTrack(trackToPlay, true)
                    }
                }
        }
    }

    /**
     * Works like setLabel, but matches against the subtitle rows.
     */
    override fun setStreamId(subtitleLanguage: String) {
        if (subtitleLanguage.isEmpty()) {
            return
        }

        getTrackSelector().currentMappedTrackInfo?.let { mappedInfo ->
            createRendererWrapper(mappedInfo).textRendererData
                .firstOrNull { it.code == subtitleLanguage }
                ?.let { track ->
                    if (!track.enabled) {
                        selectTrack(track, true)
                    }
                }
        }
    }

    /**
     * On retry, subtitles are turned off, and the presenter is told this was automatic.
     */
    override fun onRetry() {
        disableTextRenderer(true)
    }

    /**
     * A null override clears the renderer's overrides, which leaves the choice to the selector. A
     * non-null override replaces the one for the renderer's current track groups, so its group
     * index must refer to those groups.
     */
    fun applySelectionOverride(
        selectionOverride: SelectionOverride?,
        rendererIndex: Int,
    ) {
        getTrackSelector().currentMappedTrackInfo?.let { mappedTrackInfo ->
            val groupsArray = mappedTrackInfo.getTrackGroups(rendererIndex)
            // The renderer is re-enabled first, since disableTextRenderer may have disabled it,
            // and an override on a disabled renderer would play nothing.
            val parametersBuilder = getTrackSelector().parameters
                .buildUpon()
                .setRendererDisabled(rendererIndex, false)
            if (selectionOverride == null) {
                parametersBuilder.clearSelectionOverrides(rendererIndex)
            } else {
                parametersBuilder.setSelectionOverride(
                    rendererIndex,
                    groupsArray,
                    selectionOverride,
                )
            }

            getTrackSelector().setParameters(parametersBuilder)
        }
    }

    /**
     * Clearing the override together with disabling means that re-enabling subtitles later starts
     * from the selector's own choice. The presenter receives null even when no track info is
     * mapped.
     */
    fun disableTextRenderer(isAutoSelected: Boolean) {
        getTrackSelector().currentMappedTrackInfo?.let { mappedTrackInfo ->
            mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_TEXT)?.let { rendererIndex ->
                getTrackSelector().setParameters(getTrackSelector().parameters.buildUpon().apply {
                    setRendererDisabled(rendererIndex, true)
                    clearSelectionOverrides(rendererIndex)
                })
            }
        }
        presenter.onTrackSelected(null, isAutoSelected)
    }

    /**
     * Returns the first renderer of the given type, or null. Example: renderers [video, audio,
     * text] and TRACK_TYPE_TEXT give 2.
     */
    fun MappedTrackInfo.findRendererIndex(rendererType: Int): Int? {
        (0 until rendererCount).forEach { index ->
            if (getRendererType(index) == rendererType) {
                return index
            }
        }
        return null
    }

    /**
     * A row is enabled only when an explicit override holds its track, so under automatic
     * selection every row reports false.
     */
    fun MappedTrackInfo.buildTrackList(
        selectedRendererIndex: Int,
    ): List<UiAudioTextRendererData> {
        val trackList = mutableListOf<UiAudioTextRendererData>()
        val selectedParameters = getTrackSelector().parameters

        val trackGroupArray = getTrackGroups(selectedRendererIndex)
        val selectedOverride =
            selectedParameters.getSelectionOverride(selectedRendererIndex, trackGroupArray)
        for (groupIndex in 0 until trackGroupArray.length) {
            val trackGroupForLog = trackGroupArray[groupIndex]
            for (trackIndexInGroup in 0 until trackGroupForLog.length) {
                val currentFormat = trackGroupForLog.getFormat(trackIndexInGroup)
                Logging.tree.log("Track format: %s", currentFormat)
                // Example: an override for group 1 with tracks [0, 2] marks track 2 of group 1 as
                // enabled, but not track 2 of group 0.
                val isTrackSelectedInGroup = selectedOverride != null &&
                        selectedOverride.groupIndex == groupIndex &&
                        selectedOverride.containsTrack(trackIndexInGroup)

                // Tracks with no language get no row. That is why id stores the track index within
                // its group rather than the position in the list.
                trackGroupForLog.getFormat(trackIndexInGroup).language?.let {
                    // The display name uses the device's default locale, for example code "en"
                    // shows as "English" on an English device.
                    val language = Locale(it).displayLanguage
                    trackList.add(
                        UiAudioTextRendererData(
                            id = trackIndexInGroup,
                            name = language,
                            code = it,
                            enabled = isTrackSelectedInGroup,
                            groupIndex = groupIndex,
                            rendererIndex = selectedRendererIndex,
                        )
                    )
                }
            }
        }

        // we may have duplicated codes, filter them out
        val addedCodes = HashSet<String?>()
        val filteredTrackList = mutableListOf<UiAudioTextRendererData>()
        for (item in trackList) {
            // HashSet.add returns false for a code already seen, so only the first row per code is
            // kept, in group and then track order.
            if (addedCodes.add(item.code)) {
                filteredTrackList.add(item)
            }
        }

        return filteredTrackList
    }

    /**
     * A missing audio or text renderer yields an empty list instead of failing.
     */
    fun createRendererWrapper(mappedTrackInfo: MappedTrackInfo): UiAudioTextRendererWrapper {
        val audioRendererIndex = mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_AUDIO)
        val audioData =
            if (audioRendererIndex != null) {
                mappedTrackInfo.buildTrackList(audioRendererIndex)
            } else {
                emptyList()
            }

        val textRendererIndex = mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_TEXT)

        val textData = if (textRendererIndex != null) {
            mappedTrackInfo.buildTrackList(textRendererIndex)
        } else {
            emptyList()
        }

        return UiAudioTextRendererWrapper(audioData, textData)
    }

    /**
     * Toggles the track. An enabled track is removed from the override of its group, and a
     * disabled one is added to it. A track in a different group, or any track when there is no
     * override yet, gets a fresh single-track override.
     */
    fun selectTrack(track: UiAudioTextRendererData, isAutoSelected: Boolean) {
        getTrackSelector().currentMappedTrackInfo?.let { mappedTrackInfo ->
            val selectedParameters = getTrackSelector().parameters
            val trackToPlay = track

            val groupArray = mappedTrackInfo.getTrackGroups(trackToPlay.rendererIndex)
            val selectedOverride = selectedParameters.getSelectionOverride(
                trackToPlay.rendererIndex,
                groupArray,
            )

            // Example: the override is group 0 with tracks [1, 3]. Clicking enabled id 3 gives
            // [1]; clicking disabled id 2 gives [1, 3, 2]; clicking a track in group 1 gives group
            // 1 with just that track.
            val newOverride =
                if (selectedOverride != null && selectedOverride.groupIndex == trackToPlay.groupIndex) {
                    val overrideLength = selectedOverride.length
                    val currentSelectedTracks = selectedOverride.tracks

                    if (trackToPlay.enabled) {
                        when (overrideLength) {
                            // deselecting the only selected track drops the override
                            1 -> null

                            else -> {
                                val trackIdToDeselect = trackToPlay.id
                                val newTracks =
                                    IntArray(currentSelectedTracks.size - 1)
                                var newArrayIndex = 0
                                currentSelectedTracks.forEach { trackIndexInGroup ->
                                    if (trackIndexInGroup != trackIdToDeselect) {
                                        newTracks[newArrayIndex] = trackIndexInGroup
                                        newArrayIndex++
                                    }
                                }
                                SelectionOverride(
                                    selectedOverride.groupIndex,
                                    *newTracks,
                                )
                            }
                        }
                    } else {
                        val trackIdToAdd = trackToPlay.id
                        val newTracks =
                            currentSelectedTracks.copyOf(currentSelectedTracks.size + 1)
                        newTracks[newTracks.size - 1] = trackIdToAdd
                        SelectionOverride(
                            selectedOverride.groupIndex,
                            *newTracks,
                        )
                    }
                } else {
                    SelectionOverride(
                        trackToPlay.groupIndex,
                        trackToPlay.id,
                    )
                }

            val targetRendererIndex = trackToPlay.rendererIndex

            val audioRendererIndex = mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_AUDIO)

            // Audio changes go to onTrackChanged. Every other renderer, including text, and any
            // case with no audio renderer, goes to onTrackSelected.
            if (audioRendererIndex == null || targetRendererIndex != audioRendererIndex) {
                presenter.onTrackSelected(track.code, isAutoSelected)
            } else {
                presenter.onTrackChanged(track.code, isAutoSelected)
            }

            // The override is applied only after the presenter has been notified.
            applySelectionOverride(newOverride, trackToPlay.rendererIndex)
        }
    }

    override fun onTrackClicked(uiAudioTextRendererData: UiAudioTextRendererData?) {
        // A null row is ignored.
        selectTrack(uiAudioTextRendererData ?: return, false)
    }

    override fun onDisableTextRendererClicked() {
        disableTextRenderer(false)
    }

    /**
     * Video quality is a single-track choice: the override always names one track, with no
     * toggling.
     */
    override fun onVideoQualityClicked(uiVideoQualityRendererData: UiVideoQualityRendererData?) {
        uiVideoQualityRendererData ?: return
        getTrackSelector().currentMappedTrackInfo?.let { mappedTrackInfo ->
            val videoRendererIndex = mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_VIDEO)
            if (videoRendererIndex != null) {
                // "-1" stands for automatic quality selection
                val newOverride = if (uiVideoQualityRendererData.id == "-1") {
                    null
                } else {
                    val trackIdToSelect = uiVideoQualityRendererData.id
                    val groupArray = mappedTrackInfo.getTrackGroups(videoRendererIndex)
                    val trackGroup = groupArray[uiVideoQualityRendererData.groupIndex]
                    // A non-numeric id, or an index outside the group, falls back to track 0.
                    // Example: id "5" in a group of 3 tracks selects track 0.
                    val trackIndexInGroup = trackIdToSelect.toIntOrNull()
                    val safeTrackIndex =
                        if (trackIndexInGroup != null && trackIndexInGroup >= 0 && trackGroup.length > trackIndexInGroup) {
                            trackIndexInGroup
                        } else {
                            0
                        }

                    SelectionOverride(
                        uiVideoQualityRendererData.groupIndex,
                        safeTrackIndex
                    )
                }

                // The presenter gets the quality name before the override takes effect.
                presenter.onVideoQualitySelected(uiVideoQualityRendererData.name)
                applySelectionOverride(newOverride, videoRendererIndex)
            }
        }
    }
}
