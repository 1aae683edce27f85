/*
 * Plays one stream at a time in an ExoPlayer instance. It builds a DASH, SmoothStreaming, HLS or
 * progressive source from the content URI and, for one DRM wrapper type, attaches an HTTP license
 * callback. showSubtitle must run before prepare, because it builds the player, track selector,
 * data source factory and media session; onPause tears these down after saving the window index
 * and position. prepare seeks to the requested or saved position and records it as pending. The
 * READY branch of PlayerEventListener then decides playWhenReady once per prepare, repeats the
 * pending seek and reports start and readiness to the presenter. Seek bar, play/pause, ad, cast
 * seek, screenshot overlay and video quality requests are routed to the player or the presenter,
 * and the video bitrate is tracked from decoder format changes.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaSeekOptions
import mobile.fenlebex.ui.player.view.SeekBarHint
import timber.log.Timber
import tv.fenlebex.base.model.UiAd
import tv.fenlebex.base.model.UiContentOption
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiVideoQualityRendererData
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.model.VerimatrixDrmInfo
import tv.fenlebex.base.model.drm.DrmDataWrapper
import tv.fenlebex.base.model.drm.VerimatrixDrmDataWrapper
import tv.fenlebex.base.utils.ContentUtils
import tv.fenlebex.libs.exoplayer.R
import javax.inject.Inject
import kotlin.math.max

/**
 * Members that read player without an isInitialized check assume showSubtitle has already built
 * one.
 */
open class ExoPlayerFragment : TrackSelectionFragment(), PlayerView4, PlaybackReadyCheck,
    AnalyticsListener, AdProgressListener {
    /**
     * Holds the last source that prepare built. When a later prepare builds none, this older
     * source is set on the player again, so the first prepare that reaches the player must have
     * built one, as the field is lateinit.
     */
    private lateinit var currentMediaSource: MediaSource
    /**
     * A new instance is built on every showSubtitle and released in onPause.
     */
    protected lateinit var player: SimpleExoPlayer

    /**
     * Compared by reference in onTracksChanged, so unsupported-track toasts are checked once per
     * new track set.
     */
    private var lastTrackGroups: TrackGroupArray? = null

    /**
     * Video bitrate in kbps from the latest video decoder format. For example, 2500000 bps gives
     * 2500, and an unknown bitrate of -1 (Format.NO_VALUE) gives 0 by integer division.
     */
    private var bitrateKbps = 0

    @Inject lateinit var adViewFactory: AdPresenter

    /**
     * Bound to the main looper, so the screenshot runnable and the PixelCopy results both touch
     * views on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One shared instance, so hideScreenshot can remove a capture that showScreenshot posted but
     * that has not run yet.
     */
    private val screenshotRunnable = Runnable { captureScreenshot() }

    /**
     * Read by ScreenshotCopyListener when the asynchronous copy finishes, to decide whether the
     * blurred bitmap is shown or discarded.
     */
    var isScreenshotShown = false

    /**
     * Cleared in prepare and showSubtitle and set by the READY handler, so the autoplay decision
     * and onPlaybackStarted happen once per prepared stream.
     */
    private var playbackStarted = false

    /**
     * Written by prepare from its play argument and read by the READY handler on the first ready
     * state after prepare.
     */
    private var autoPlay = true

    /**
     * Written by savePlaybackPosition. prepare uses it when restorePosition is set, and
     * reloadStream passes it as the offset.
     */
    private var savedPosition = 0L

    private var savedWindowIndex = 0

    /**
     * The position prepare seeked to. The READY handler applies it again if it is above zero, then
     * clears it.
     */
    private var pendingSeekPosition = 0L

    /**
     * Reports 0 before showSubtitle has built a player, so callers can poll it early.
     */
    override val playbackPosition: Long get() {
        return if (::player.isInitialized) player.currentPosition else 0L
    }

    /** ExoPlayer's positions are in ms already: position / this is the ms the seek bar, Cast and bookmarks read. */
    override val playbackDuration: Int get() = 1

    /**
     * Resolved through requireView on every read, so reading it throws while the fragment has no
     * view.
     */
    override val videoView: View get() = getPlayerContainer()

    /** Each tick of the progress loop reports the position like the progress bar's own timer. */
    override fun updateProgress() = onProgressUpdated()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exo_player, container, false)
    }

    override fun getPlayerName(): String {
        return "PLAYER_EXO"
    }

    override fun getTrackSelector(): DefaultTrackSelector {
        return trackSelector
    }

    /**
     * A play click starts the controls' hide timer, while a pause click disposes it, so the
     * controls stay on screen while paused.
     */
    override fun setupPlayPauseButtons() {
        playButton.setOnClickListener {
            togglePlayPause()
            playerControlsManager.scheduleHide()
        }
        pauseButton.setOnClickListener {
            togglePlayPause()
            playerControlsManager.hideTimer?.dispose()
        }
    }

    /**
     * Visibility follows the state before the toggle: while playing, the play button becomes
     * visible because playback is about to pause. The presenter also receives the pre-toggle
     * state, position and seek bar progress, and only after that is playWhenReady flipped.
     */
    override fun togglePlayPause() {
        if (player.playWhenReady) {
            playButton.visibility = View.VISIBLE
            pauseButton.visibility = View.GONE
        } else {
            playButton.visibility = View.GONE
            pauseButton.visibility = View.VISIBLE
        }
        presenter.onPlayPauseToggled(
            player.playWhenReady,
            playbackPosition,
            progressBarManager.progressBarHint.progress
        )
        player.playWhenReady = !player.playWhenReady
    }

    override fun onSeekFinished(seekBar: SeekBar?) {
        // A null seek bar ends the call. A progress equal to the bar's max tells the presenter
        // that the user released at the very end.
        val progress: Int = seekBar?.progress ?: return
        playerControlsManager.onUserActivity()
        if (presenterHandlesSeek) {
            // Seek only once we are finished scrubbing
            presenter.onSeekBarReleased(progress == seekBar.max, progress, true, true)
        } else {
            // Restart the periodic progress updates if they are not running
            val manager = progressBarManager
            // At most one progress runnable is started here, since a second one would double the
            // tick rate.
            if (manager.progressUpdateRunnable == null) {
                manager.updatesPaused = false
                val runnable = ProgressUpdateRunnable(manager)
                manager.progressUpdateRunnable = runnable
                // The first tick comes one second after the release.
                manager.handler.postDelayed(runnable, 1000L)
            }
            presenter.onProgressChanged(progress, true)
        }
    }

    override fun seekToOffset(offset: Int) {
        // The offset is taken as milliseconds within the current window.
        player.seekTo(offset.toLong())
        presenter.onSeekPerformed()
    }

    override fun playFromStart() {
        player.seekTo(0L)
    }

    override fun onInfoRequested() {
        presenter.onInfoRequested()
    }

    override fun onOptionsRequested() {
        presenter.onOptionsRequested()
    }

    override fun onAdFinished() {
        // The presenter is told before the ad interactor, which may be null.
        presenter.onAdFinished()
        adInteractor?.onAdFinished()
    }

    override fun onAdStarted() {
        adInteractor?.onAdStarted()
    }

    override fun showAd(uiAd: UiAd) {
        // The factory builds the ad view against the player container and gets this fragment as
        // its ad progress listener.
        val adView: View = adViewFactory.createView(
            layoutInflater,
            view?.findViewById<FrameLayout>(R.id.playerContainer),
            uiAd,
            this
        )
        val adViewHolder: FrameLayout? = view?.findViewById(R.id.adViewHolder)
        // The holder is emptied first, so only one ad view sits in it.
        adViewHolder?.removeAllViews()
        adViewHolder?.addView(adView)
    }

    override fun onAdDismissed() {
        val adViewHolder: FrameLayout? = view?.findViewById(R.id.adViewHolder)
        adViewHolder?.removeAllViews()
    }

    override fun onSeekRequested(newPos: Long) {
        // With presenterHandlesSeek the presenter decides where to go; otherwise the seek stays
        // within the current window.
        if (presenterHandlesSeek) {
            presenter.seekTo(newPos, false, true)
        } else {
            player.seekTo(player.currentWindowIndex, newPos)
        }
    }

    override fun captureScreenshot() {
        // A TextureView or a missing surface view ends the call. On the PixelCopy path the result
        // arrives later on mainHandler through ScreenshotCopyListener.
        val surfaceView = playerView.videoSurfaceView as? SurfaceView
            ?: return // only handle SurfaceViews, for TextureViews simply return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The bitmap matches the surface size. createBitmap rejects a zero width or height, so
            // the surface must already be laid out.
            val bitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
            val listener = ScreenshotCopyListener(bitmap, this)
            PixelCopy.request(surfaceView, bitmap, listener, mainHandler)
        } else {
            // PixelCopy is unavailable, so only darken the overlay
            val ctx: Context? = context
            // Without a context this branch does nothing.
            if (ctx != null) {
                val overlay: FrameLayout = requireView().findViewById(R.id.screenshotOverlay)
                overlay.setBackgroundColor(
                    ContextCompat.getColor(ctx, R.color.blackTransparent30percent)
                )
                val overlayToShow: FrameLayout = requireView().findViewById(R.id.screenshotOverlay)
                overlayToShow.visibility = View.VISIBLE
            }
        }
    }

    override fun hideScreenshot() {
        // Clearing the flag first makes a copy that is still in flight discard its bitmap instead
        // of showing it.
        isScreenshotShown = false
        mainHandler.removeCallbacks(screenshotRunnable)
        val overlay: FrameLayout = requireView().findViewById(R.id.screenshotOverlay)
        overlay.visibility = View.GONE
    }

    override fun getCurrentBitrate(): Int {
        return bitrateKbps
    }

    override fun onDecoderInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        format: Format
    ) {
        // Only video format changes update the bitrate; audio and text formats leave it as it was.
        if (trackType == C.TRACK_TYPE_VIDEO) {
            bitrateKbps = format.bitrate / 1000
        }
    }

    /**
     * Builds the selectable video qualities from the mapped video renderer and hands them to the
     * presenter. The presenter is asked to show the selection in every case, even when no track
     * info exists yet and no list was set.
     */
    override fun onVideoQualityRequested() {
        val mappedTrackInfo: MappedTrackInfo? = getTrackSelector().currentMappedTrackInfo
        if (mappedTrackInfo != null) {
            val playbackContent: PlaybackContent = presenter
            var availableQualities = ArrayList<UiVideoQualityRendererData>()
            val rendererIndex: Int? = mappedTrackInfo.findRendererIndex(C.TRACK_TYPE_VIDEO)
            // When no video renderer is found, the presenter still receives an empty list.
            if (rendererIndex != null) {
                val groups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
                // The current override decides which entries are marked selected; with no
                // override, Auto is the one marked.
                val trackSelectionOverride: DefaultTrackSelector.SelectionOverride? =
                    getTrackSelector().parameters.getSelectionOverride(rendererIndex, groups)
                var autoQuality: UiVideoQualityRendererData? = null
                for (trackGroupIndex in 0 until groups.length) {
                    val group: TrackGroup = groups.get(trackGroupIndex)
                    for (trackIndex in 0 until group.length) {
                        // Only add selection if override is not null and if it's an override for
                        // the current track group
                        val hasSelectionOverride: Boolean = trackSelectionOverride != null &&
                            trackSelectionOverride.groupIndex == trackGroupIndex &&
                            trackSelectionOverride.containsTrack(trackIndex)
                        val trackFormat = group.getFormat(trackIndex)
                        Timber.d("Video format: [%s] [%s]", trackFormat.id, trackFormat.bitrate)
                        // Trick-play tracks are skipped before the Auto step, so a group whose
                        // first track is trick-play adds no Auto entry.
                        if ((trackFormat.roleFlags and C.ROLE_FLAG_TRICK_PLAY) != 0) {
                            // do not add keyframe tracks as selection option
                            Timber.d("Skipping keyframe track")
                            continue
                        }
                        // One Auto entry is kept, and a later group replaces the one from an
                        // earlier group. Its id "-1" keeps it apart from track indices. Its label
                        // uses the first track's bitrate, e.g. 3000000 bps gives "(3000 kbps)"
                        // after the localized word.
                        if (trackIndex == 0) {
                            // Add "Auto" option labelled with the first track's bitrate
                            val autoQualityName: String =
                                translationManager.localize("general_auto") + " (" +
                                    (trackFormat.bitrate / 1000).toString() + " kbps" + ")"
                            autoQuality = UiVideoQualityRendererData(
                                "-1",
                                autoQualityName,
                                trackSelectionOverride == null,
                                trackGroupIndex
                            )
                        }

                        // Names hold the bitrate in kbps as plain digits, e.g. 1500000 bps becomes
                        // "1500"; the unit is appended only after sorting.
                        availableQualities.add(
                            UiVideoQualityRendererData(
                                trackIndex.toString(),
                                (trackFormat.bitrate / 1000).toString(),
                                hasSelectionOverride,
                                trackGroupIndex
                            )
                        )
                    }
                }
                availableQualities = ArrayList(availableQualities.sortedWith(VideoQualityComparator()))

                // Without an activity, the names stay without the unit.
                activity?.let { a ->
                    val kbps: String = a.getString(R.string.kbps)
                    for (q in availableQualities) {
                        q.name = "${q.name} $kbps"
                    }
                }

                // Auto is inserted after both the sort and the unit loop, so it sits first and
                // keeps its own label.
                if (autoQuality != null) {
                    availableQualities.add(0, autoQuality)
                }
            }

            playbackContent.setVideoQualities(UiVideoQualityRendererWrapper(availableQualities))
        }

        presenter.showVideoQualitySelection()
    }

    override fun isFragmentAdded(): Boolean = isAdded

    private var drmData: DrmDataWrapper? = null

    override fun setDrmDataWrapper(drmDataWrapper: DrmDataWrapper?) {
        // Stored for reloadStream. prepare reads this field, not its drmDataWrapper argument, when
        // it picks a license URL.
        this.drmData = drmDataWrapper
    }

    override fun prepare(
        contentData: ContentData,
        drmDataWrapper: DrmDataWrapper?,
        offset: Long,
        play: Boolean
    ) {
        // Builds a media source for the content URI, hands it to the player and seeks to the
        // offset or to the saved position.
        Timber.d("Prepare stream: " + contentData.channelUri)

        this.contentData = contentData
        playbackStarted = false
        // New media from the host starts at its own offset, not where the previous media was saved.
        if (isNewPlayback) { isNewPlayback = false; restorePosition = false }

        // Example: with restorePosition true and savedPosition 42000, an offset of 0 is ignored
        // and playback starts at 42000 ms.
        var seekPos: Long = offset
        if (restorePosition) {
            restorePosition = false
            seekPos = savedPosition
        }

        val contentUri: Uri = contentData.channelUri
        var mediaSource: MediaSource? = null

        val dataSourceFactory = mediaDataSourceFactory
        // With no factory, no source is built and the player gets the previous currentMediaSource
        // again.
        if (dataSourceFactory != null) {
            var drmLicenseUrl: String? = null
            // Only the one DRM wrapper subtype supplies a license URL. Any other wrapper, or none,
            // leaves the stream without a DRM session manager.
            drmData?.let { drmData ->
                when (drmData) {
                    is VerimatrixDrmDataWrapper -> {
                        val drmInfo: VerimatrixDrmInfo? = drmData.verimatrixDrmInfo
                        drmLicenseUrl = drmInfo?.licenseServerUrl
                    }
                    else -> {}
                }
            }
            // The type is inferred from the URI, such as a path ending in .mpd for DASH or .m3u8
            // for HLS. Unrecognized paths give C.TYPE_OTHER and are played progressively, and any
            // further type builds no source.
            val type = Util.inferContentType(contentUri)
            mediaSource = when (type) {
                C.TYPE_DASH -> {
                    DashMediaSource.Factory(DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory).apply {
                        drmLicenseUrl?.let { url ->
                            setDrmSessionManager(buildDrmSessionManager(url))
                        }
                    }.createMediaSource(MediaItem.fromUri(contentUri))
                }
                C.TYPE_SS -> {
                    SsMediaSource.Factory(DefaultSsChunkSource.Factory(dataSourceFactory), dataSourceFactory).apply {
                        drmLicenseUrl?.let { url ->
                            setDrmSessionManager(buildDrmSessionManager(url))
                        }
                    }.createMediaSource(MediaItem.fromUri(contentUri))
                }
                C.TYPE_HLS -> {
                    HlsMediaSource.Factory(dataSourceFactory).apply {
                        drmLicenseUrl?.let { url ->
                            setDrmSessionManager(buildDrmSessionManager(url))
                        }
                    }.createMediaSource(MediaItem.fromUri(contentUri))
                }
                C.TYPE_OTHER -> {
                    // The progressive source gets no DRM session manager, even when a license URL
                    // exists.
                    ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(contentUri))
                }
                else -> {
                    Timber.d("Unsupported type: $type")
                    null
                }
            }
        } else {
            Timber.d("mediaDataSourceFactory not provided!")
        }

        if (mediaSource != null) {
            currentMediaSource = mediaSource
        }

        // Before showSubtitle has built a player, prepare only records the content and the source.
        if (::player.isInitialized) {
            player.setMediaSource(currentMediaSource)
            player.prepare()
            // The seek uses savedWindowIndex, which stays 0 until a position has been saved.
            player.seekTo(savedWindowIndex, seekPos)
            // Kept so the READY handler can repeat the seek once the stream has loaded.
            pendingSeekPosition = seekPos

            // A false play request clears autoPlay for the READY handler. A true request sets
            // playWhenReady and sets autoPlay again.
            if (!play) {
                autoPlay = false
            } else { // Force playback as requested
                autoPlay = true
                player.playWhenReady = true
            }
        }
    }

    override fun resumePlayback() {
        if (::player.isInitialized) {
            player.playWhenReady = true
        }
    }

    override fun pausePlayback() {
        if (::player.isInitialized) {
            player.playWhenReady = false
        }
    }

    override fun startPlayback() {
        if (::player.isInitialized) {
            player.playWhenReady = true
        }
    }

    override fun reloadPlayback() {
        // Saving first makes the reload resume at the current position.
        savePlaybackPosition()
        reloadStream()
    }

    override fun showScreenshot() {
        // Hides the controls and posts the capture instead of running it at once, so
        // hideScreenshot can still cancel it.
        isScreenshotShown = true
        presenter.setControlsVisible(false)
        mainHandler.post(screenshotRunnable)
    }

    class ScreenshotCopyListener(
        private val bitmap: Bitmap, private val owner: ExoPlayerFragment
    ) : PixelCopy.OnPixelCopyFinishedListener {
        /**
         * Handles the PixelCopy result for one bitmap; a failed copy leaves the overlay untouched.
         */
        override fun onPixelCopyFinished(copyResult: Int) {
            if (copyResult == PixelCopy.SUCCESS) {
                // The blur runs before the flag is checked, so it also runs for a screenshot that
                // was hidden meanwhile.
                RenderScriptBlur.blur(bitmap, 15)
                // The flag may have changed while the copy ran. When the screenshot is no longer
                // wanted, the background is cleared and the overlay hidden.
                if (owner.isScreenshotShown) {
                    val overlay: FrameLayout = owner.requireView().findViewById(R.id.screenshotOverlay)
                    overlay.background = BitmapDrawable(owner.resources, bitmap)
                    val thisShouldNeverNotBeVisible: FrameLayout = owner.requireView().findViewById(R.id.screenshotOverlay)
                    if (thisShouldNeverNotBeVisible.visibility != View.VISIBLE) {
                        val overlayToShow: FrameLayout = owner.requireView().findViewById(R.id.screenshotOverlay)
                        overlayToShow.visibility = View.VISIBLE
                    }
                } else {
                    val overlay: FrameLayout = owner.requireView().findViewById(R.id.screenshotOverlay)
                    overlay.background = null
                    val thisShouldNeverNotBeVisible: FrameLayout = owner.requireView().findViewById(R.id.screenshotOverlay)
                    if (thisShouldNeverNotBeVisible.visibility == View.VISIBLE) {
                        val overlayToHide: FrameLayout = owner.requireView().findViewById(R.id.screenshotOverlay)
                        overlayToHide.visibility = View.GONE
                    }
                }
            }
        }
    }

    /** Prepares the current content again from the saved position. */
    private fun reloadStream() = prepare(contentData, drmData, savedPosition, true)

    fun savePlaybackPosition() {
        // update internal variable so that seek position can be restored when the player is
        // released and recreated
        if (::player.isInitialized) {
            savedWindowIndex = player.currentWindowIndex
            // Negative content positions are clamped to 0.
            savedPosition = max(0L, player.contentPosition)
        }
    }

    override fun isPlaybackReady(): Boolean {
        // Hides the controls as a side effect and reports ready in every case.
        presenter.setControlsVisible(false)
        playerControlsManager.setVisibilityState("UI_CONTROLS_HIDDEN")
        return true
    }

    override fun closePlayer() {
        // Closes by handing over to the activity's back handling.
        requireActivity().onBackPressed()
    }

    open fun checkUnsupportedTracks() {
        val mappedTrackInfo: MappedTrackInfo = getTrackSelector().currentMappedTrackInfo ?: return

        // A toast is shown for each track type whose renderer reports unsupported tracks, so
        // subtitles and audio can each produce one.
        if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_TEXT) == MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
            Toast.makeText(requireContext(), translationManager.localize("error_unsupported_subtitles"), Toast.LENGTH_LONG).show()
        }

        if (
            mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
        ) {
            Toast.makeText(requireContext(), translationManager.localize("error_unsupported_audio"), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The position is saved before the player is released, because the released player can no
     * longer report it. A new player is built in showSubtitle.
     */
    override fun onPause() {
        // Saving comes first because the released player can no longer report its position.
        savePlaybackPosition()
        if (::player.isInitialized) {
            player.stop(false)
            player.release()
        }
        // The connector drops the player before the session it wraps is released.
        mediaSessionConnector?.setPlayer(null)
        mediaSession?.release()
        playerView.player = null
        super.onPause()
    }

    /**
     * Builds a new player, track selector and data source factory on every call. prepare
     * relies on mediaDataSourceFactory being set here and builds no source without it.
     */
    override fun showSubtitle(currentProfileUid: String) {
        // Cleared so the new player's first READY state counts as a start.
        playbackStarted = false
        // listen to changes of the progress bar
        progressBarManager.progressBarHint.setOnSeekBarChangeListener(this)
        playerControlsManager.scheduleHide()

        val mediaSession = MediaSessionCompat(requireContext(), "tv.mediaapp.mediaSession")
        this.mediaSession = mediaSession

        // The meter is passed to the data source factory as its transfer listener, so it measures
        // the media loads.
        val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()

        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        // Adaptive selection lets the player switch video tracks while playing unless an override
        // is set.
        trackSelector = DefaultTrackSelector(requireContext(), videoTrackSelectionFactory)

        // The track selector built above is the one that getTrackSelector, onVideoQualityRequested
        // and checkUnsupportedTracks read.
        player = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector).build()
        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        // The listener is attached to the new player; the previous player was released in onPause.
        player.addListener(PlayerEventListener())
        player.addAnalyticsListener(this)

        // Produces DataSource instances through which media data is loaded.
        mediaDataSourceFactory = DefaultDataSourceFactory(requireContext(), "MediaApp", bandwidthMeter)

        val mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlayer(player)
        this.mediaSessionConnector = mediaSessionConnector

        // Resume position only if a window index has been saved before
        restorePosition = savedWindowIndex != C.INDEX_UNSET

        // The view only renders. Its built-in controller is switched off, and the fragment's own
        // controls manager handles the controls.
        playerView.player = player
        playerView.useController = false
        playerView.controllerAutoShow = false
        playerView.controllerHideOnTouch = false
        playerView.controllerShowTimeoutMs = 0

        // Fade out overlays/controls
        view?.findViewById<SeekBarHint>(tv.fenlebex.libs.baseplayer.R.id.progressBarHint)?.let {
            // Runs only when the progress bar hint exists in this view, hiding it after 900 ms.
            progressBarManager.hideDelayed(900L)
        }
    }

    inner class PlayerEventListener : Player.EventListener {

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            // Comparison is by reference, so the same array instance delivered again is not
            // checked twice, and empty track sets are skipped.
            if ((trackGroups !== lastTrackGroups) && (!trackGroups.isEmpty)) { // have new tracks
                checkUnsupportedTracks()
            }
            lastTrackGroups = trackGroups
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            Timber.e(error, "onPlayerError")
            // Falling behind the live window is recovered by jumping to the default position and
            // preparing again. Other errors go to the presenter with the current position.
            if (error.cause is BehindLiveWindowException) {
                player.seekToDefaultPosition()
                player.prepare()
            } else {
                presenter.onPlaybackError(playbackPosition)
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            // Keeps the saved window and position current after seeks and transitions, so a reload
            // resumes there.
            savePlaybackPosition()
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    showLoading(false)
                    // The paused notice reads the player's current playWhenReady, while the branch
                    // below reads the value delivered with the event.
                    if (!player.playWhenReady) {
                        presenter.onPlaybackPaused()
                    }
                    if (playWhenReady) {
                        if (!playbackStarted) {
                            playbackStarted = true
                            // On the first ready state with a play request, playback continues if
                            // prepare asked for it or the state manager reports playing; otherwise
                            // it pauses here.
                            player.playWhenReady = autoPlay || playerStateManager.isPlaying()

                            presenter.onPlaybackStarted()
                        }
                        // A pending position of 0 is never applied here because prepare
                        // already seeked there. Resetting to 0 makes the seek happen once per
                        // prepare.
                        if (pendingSeekPosition > 0) {
                            // seek to the position requested when the stream was prepared
                            player.seekTo(savedWindowIndex, pendingSeekPosition)
                            pendingSeekPosition = 0
                        }
                        presenter.onPlayerReady()
                    }
                }
                Player.STATE_ENDED -> {
                    // An end reached while paused is not reported.
                    if (playWhenReady) {
                        presenter.setPlaybackEnded(true)
                        presenter.onPlaybackEnded()
                    }
                }
            }
        }
    }

    /**
     * Set in showSubtitle. prepare builds no source while it is null.
     */
    private var mediaDataSourceFactory: DataSource.Factory? = null

    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null

    private lateinit var playerView: PlayerView
    private lateinit var trackSelector: DefaultTrackSelector

    protected lateinit var contentData: ContentData
    /**
     * Set in showSubtitle and consumed by the next prepare, which clears it.
     */
    private var restorePosition: Boolean = false

    private var contentOptions: ArrayList<UiContentOption> = ArrayList()

    override fun getContentOptions(): ArrayList<UiContentOption> {
        return contentOptions
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle receives the values from the previous save; savePlaybackPosition then
        // refreshes the fields.
        outState.putLong("position", savedPosition)
        outState.putInt("window", savedWindowIndex)
        savePlaybackPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        playerView = view.findViewById(R.id.playerView)

        mediaControls = view.findViewById(R.id.mediaControls)
        partialTitleContainer = view.findViewById(R.id.partialTitleContainer)

        // Without player data in the arguments, the options list stays empty.
        arguments?.getParcelable<UiPlayerData>("EXTRA_UI_PLAYER_DATA")?.let { drm ->
            contentOptions = ContentUtils.getFlavorSpecificAllowedContentOptions(
                drm.uiInternalMediaType,
                resources.getStringArray(R.array.allowedContentOptionsVod),
                resources.getStringArray(R.array.allowedContentOptionsLive)
            )
        }

        super.onViewCreated(view, savedInstanceState)
        val controlsManager = playerControlsManager
        // The listener is assigned while holding the manager's lock.
        synchronized(controlsManager) { controlsManager.controlsListener = this }
    }

    override fun getPlayerType(): Int {
        return 1
    }

    fun requireContentData(): ContentData {
        return contentData
    }

    override fun showPrompt(currentDeviceName: String) {
        presenter.showCastDevice(currentDeviceName)
        // Local playback pauses once the cast device is shown.
        player.playWhenReady = false
    }

    override fun getPlayerContainer(): View = requireView().findViewById(R.id.playerContainer)

    override fun seekToPosition(position: Long) {
        // When casting, the status is marked as a pending seek before the remote seek is sent.
        // With no session or remote client, only the status changes. Local seeks use
        // savedWindowIndex.
        if (castManager.isCasting) {
            if (castManager.isCasting) {
                val manager = castManager
                manager.status = "STATUS_PENDING_SEEK_ACTION"
                val remoteMediaClient = manager.castSession?.remoteMediaClient
                if (remoteMediaClient != null) {
                    val seekOptions = MediaSeekOptions.Builder().setPosition(position).build()
                    remoteMediaClient.seek(seekOptions).addStatusListener(SeekStatusListener(manager))
                }
            }
        } else {
            player.seekTo(savedWindowIndex, position)
        }
    }

    fun buildDrmSessionManager(licenseServerUrl: String): DefaultDrmSessionManager {
        // With forceDefaultLicenseUrl false, a license URL carried in the key request takes
        // precedence, and licenseServerUrl is used only when the request has none.
        val drmCallback = HttpMediaDrmCallback(
            licenseServerUrl, false,
            DefaultHttpDataSourceFactory("MediaApp")
        )
        return DefaultDrmSessionManager.Builder().build(drmCallback)
    }
}
