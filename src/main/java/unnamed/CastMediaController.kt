/*
 * Turns UI media data into a Cast MediaInfo, loads it on the connected session's remote media
 * client, and shows a custom playback notification once the load returns. buildMediaInfo records
 * mediaData, mediaId and playbackPosition, which loadMedia and showNotification then read, so it
 * has to run before them for the saved position and notification text to apply. The class is
 * itself a Cast.Listener that fans volume changes out to registered CastDeviceListeners.
 * clearSession ends the remote session, while destroy only detaches listeners. notificationManager
 * is lateinit and must be assigned before showNotification or clearSession runs.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import fenlebex.mediacast.CastNotificationBroadcastReceiver

import androidx.core.app.NotificationCompat
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.peotv.peotvgo.R

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

import tv.fenlebex.base.model.UICastMediaData
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.libs.api.drm.DrmProvider
import tv.fenlebex.libs.api.tokenize.TokenizationProvider

/**
 * Extends Cast.Listener so it can be registered on a CastSession. Only onVolumeChanged is
 * overridden, and both clearSession and destroy unregister it from castSession.
 */
class CastMediaController(
    val context: Context,
    val translationManager: Localizer,
    val tokenizationProvider: TokenizationProvider,
    val drmProvider: DrmProvider,
    val coroutineContextProvider: DispatcherProvider,
) : Cast.Listener() {

    /**
     * Each listener is told about volume changes and about every loadMedia call. destroy empties
     * the list.
     */
    @JvmField var listeners: MutableList<CastDeviceListener> = mutableListOf()

    /**
     * Source of routes for getCastDevices. While it is null, that method returns an empty list.
     */
    var mediaRouter: MediaRouter? = null

    var castContext: CastContext? = null

    /**
     * Null means there is no session. Every session-dependent call in this class goes through a
     * safe call, so it quietly does nothing when this is null.
     */
    @JvmField var castSession: CastSession? = null

    /**
     * destroy checks isInitialized before removing it, so destroy works even if this was never
     * assigned.
     */
    lateinit var sessionListener: SessionManagerListener<CastSession>

    var initialized = false

    /**
     * True while a session is connected to a cast device.
     */
    val isCasting: Boolean get() = castSession?.isConnected == true

    /**
     * Reset to false by clearSession.
     */
    @JvmField var isLoaded = false

    /**
     * Holds the last MediaInfo that buildMediaInfo built successfully. A later call that finds no
     * resource or link leaves the earlier value in place.
     */
    @JvmField var mediaInfo: MediaInfo? = null

    /**
     * Passed to each listener's onMediaLoaded and cleared by clearSession.
     */
    var currentTitle: String = ""

    var mediaId: String = ""

    /**
     * Copied from mediaData.currentPosition by buildMediaInfo and used as the start time in
     * loadMedia. It starts at 0.
     */
    private var playbackPosition: Long = INITIAL_VALUE.toLong()

    /**
     * When true, each resolved link is also passed through drmProvider.getRedirectedUrl.
     */
    private var useRedirect = false

    var mediaData: UICastMediaData? = null

    lateinit var notificationManager: NotificationManager

    var status = "STATUS_NONE"

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Every volume change is forwarded as onCastStateChanged to each registered listener.
     */
    override fun onVolumeChanged() {
        listeners
            .forEach { castDeviceSelectionListener ->
                castDeviceSelectionListener.onCastStateChanged()
            }
    }

    /**
     * Returns null when the chosen media has no first resource or the resolved link is null. It
     * throws IllegalArgumentException when the stream type or duration is out of range.
     */
    fun buildMediaInfo(mediaData: UICastMediaData): MediaInfo? {
        this.mediaData = mediaData

        // These fields are stored before any validation, so they change even if the method later
        // returns null or throws.
        this.mediaId = mediaData.mediaID
        this.playbackPosition = mediaData.currentPosition

        // Movie metadata type
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        var mediaInfo: MediaInfo? = null

        // Custom data carries the content id and a fixed MIME type to the receiver.
        var customData: JSONObject? = null
        try {
            customData = JSONObject()
            customData.put("CUSTOM_DATA_KEY_CONTENT_ID", mediaData.mediaID)
            customData.put("CUSTOM_DATA_KEY_CONTENT_TYPE", "video/mp4")

        } catch (e: JSONException) {

        }

        // movie title
        movieMetadata.putString("com.google.android.gms.cast.metadata.TITLE", mediaData.mediaTitle)
        movieMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", mediaData.mediaSubTitle)

        // cover image
        val thumbUri = mediaData.imageUrl

        // The image is added with width and height 0, meaning no size hint is given.
        if (thumbUri != null) {
            try {
                movieMetadata.addImage(WebImage(Uri.parse(thumbUri), 0, 0))
            } catch (e: Exception) {

            }
        }

        // Takes the first media entry, then the first item of its trailer list when a trailer is
        // playing, otherwise the first item of its main resource list. Any missing step gives
        // null.
        val mediaResources: UiMediaResourceData? =
            if (mediaData.isPlayingTrailer) {
                mediaData.mediaData?.firstOrNull()?.trailerResources?.getOrNull(0)
            } else {
                mediaData.mediaData?.firstOrNull()?.mediaResources?.getOrNull(0)
            }

        mediaResources?.let {
            val currentMediaType = mediaData.uiInternalMediaType
            // Link resolution order: the tokenized URL is tried first, and the raw src is used if
            // tokenization throws. Either one is then redirected when useRedirect is set, and a
            // failed redirect falls back to the unredirected link.
            val link = try {
                val link = tokenizationProvider.tokenizeUrl(mediaResources, currentMediaType)

                if (useRedirect) try {
                    drmProvider.getRedirectedUrl(link)
                } catch (e: Exception) {
                    Timber.e(e)
                    link
                } else {
                    link
                }
            } catch (cause: Exception) {
                Timber.e(cause)

                val link = mediaResources.src

                if (useRedirect) try {
                    drmProvider.getRedirectedUrl(link)
                } catch (e: Exception) {
                    Timber.e(e)
                    link
                } else {
                    link
                }
            }

            link?.let {
                val info = MediaInfo.Builder(it)
                val streamType = mediaData.streamType
                // Only values -1 through 2 are accepted, which is the range of Cast's stream-type
                // constants. For example, 3 throws.
                if (streamType < -1 || streamType > 2) {
                    throw IllegalArgumentException("invalid stream type")
                }
                info.setStreamType(streamType)
                info.setContentType("video/mp4")
                info.setMetadata(movieMetadata)
                info.setCustomData(customData)
                val duration = mediaData.duration
                // The duration must be non-negative or exactly -1. For example, -1 passes and -5
                // throws.
                if (duration < 0L && duration != -1L) {
                    throw IllegalArgumentException("Invalid stream duration")
                }
                info.setStreamDuration(duration)
                mediaInfo = info.build()
                this.mediaInfo = mediaInfo
            }
        }


        return mediaInfo
    }

    // Show Notification
    fun showNotification(isPlay: Boolean) {
        // Does nothing until buildMediaInfo has set mediaData.
        if (mediaData != null) {

            // The activity class is looked up by name, and c becomes null if the lookup fails.
            val c: Class<*>? = try {
                Class.forName("mobile.fenlebex.ui.main.MainActivity")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val i = Intent(context, c)
            val pendingIntent = PendingIntent.getActivity(context, 0, i, 0)

            //RemoteViews
            val contentView = RemoteViews(context.packageName, R.layout.notification_view)

            /* ********************** Notification ********************** */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26+ the channel is created on every call. Creating a channel with an
                // existing id is allowed by Android and does not duplicate it.
                val notificationChannel =
                    NotificationChannel("8223", "8223", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Title, followed by the subtitle when there is one
            val titleStringBuilder = StringBuilder()
            // For example, title "Movie" with subtitle "Part 1" gives "Movie - Part 1", while a
            // blank subtitle gives just "Movie".
            titleStringBuilder.append(mediaData!!.mediaTitle)
            if (!mediaData!!.mediaSubTitle.isNullOrBlank())
                titleStringBuilder.append(" - ").append(mediaData!!.mediaSubTitle)

            // Click intent for the notification's button
            val iPlay = Intent(context, CastNotificationBroadcastReceiver::class.java)
            // The button sends a broadcast to CastNotificationBroadcastReceiver rather than
            // opening an activity.
            contentView.setOnClickPendingIntent(
                R.id.pauseBtn,
                PendingIntent.getBroadcast(context, 0, iPlay, 0)
            )
            contentView.setTextViewText(R.id.notificationTitle, titleStringBuilder.toString())
            contentView.setTextViewText(R.id.notificationInfo, mediaData!!.mediaInfo)

            // isPlay true means media is playing, so the button offers pause. Otherwise it shows
            // the play icon.
            if (isPlay) {
                contentView.setImageViewResource(R.id.pauseBtn, R.drawable.ic_pause)
            } else {
                contentView.setImageViewResource(R.id.pauseBtn, R.drawable.ic_play_playout)
            }


            val builder = NotificationCompat.Builder(context, "8223")

            builder.setCustomContentView(contentView)
            builder.setContent(contentView)

            val style: NotificationCompat.Style = NotificationCompat.DecoratedCustomViewStyle()
            builder.setStyle(style)


            builder.setSmallIcon(R.drawable.ic_cast_notification)
            builder.setContentIntent(pendingIntent)
            builder.setPriority(0)

            val notification = builder.build()

            // Uses the fixed id 0, so each call replaces the previous cast notification.
            notificationManager.notify(0, notification)
            /* ********************** Notification ********************** */
        }
    }

    /**
     * Cancels all of the app's notifications, resets the loaded state, detaches this listener,
     * stops remote playback, and ends the session with stopCasting set. checkMainThread throws
     * when this is called off the main thread.
     */
    fun clearSession() {
        notificationManager.cancelAll()
        mediaId = ""
        currentTitle = ""
        isLoaded = false
        castSession?.run {
            Preconditions.checkMainThread("Must be called from the main thread.")
            removeCastListener(this@CastMediaController)
        }
        //Stop remote playback
        castSession?.remoteMediaClient?.run {
            Preconditions.checkMainThread("Must be called from the main thread.")
            stop()
        }

        castContext?.sessionManager?.run {
            endCurrentSession(true)
        }
    }

    /**
     * Detaches from the cast framework when the activity goes away; the session itself keeps running.
     */
    fun destroy() {
        // Unlike clearSession, this neither stops playback nor ends the session.
        castSession?.removeCastListener(this)
        if (::sessionListener.isInitialized) castContext?.sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
        listeners.clear()
    }

    /**
     * Each device's index is its route's position in the router's list, so indices can skip
     * numbers where routes have no CastDevice. When device ids repeat, the first route wins.
     */
    fun getCastDevices(): List<CastDevice2> {
        val devices = ArrayList<CastDevice2>()
        //Retrieve the CastDevice of every Media Router route
        mediaRouter?.routes?.forEachIndexed { index, mediaRoute ->
            val castDevice = CastDevice.getFromBundle(mediaRoute.extras)

            //Skip devices whose id is already in the list
            if (castDevice != null && !devices.any { it.castDevice.deviceId == castDevice.deviceId }) {
                devices.add(CastDevice2(index, castDevice))
            }
        }
        return devices
    }


    /**
     * Falls back to 0.5 when there is no session or reading the volume throws, for example off the
     * main thread.
     */
    fun getVolume(): Double = try {
        castSession?.let { session ->
            Preconditions.checkMainThread("Must be called from the main thread.")
            session.volume
        } ?: 0.5
    } catch (ex: Exception) {
        0.5
    }

    /**
     * Loads at playbackPosition with autoplay. Listeners are notified at the end of every call,
     * even when no session or client exists. The notification appears only when the load's result
     * callback fires, and the result status is not checked.
     */
    fun loadMedia(mediaInfo: MediaInfo?) {
        castSession?.run {
            remoteMediaClient?.let { remoteMediaClient ->
                val mediaLoadOptions = MediaLoadOptions.Builder()
                mediaLoadOptions.setAutoplay(true)
                mediaLoadOptions.setPlayPosition(playbackPosition)
                val position = playbackPosition
                // The rate comes from default-built MediaLoadOptions, since no rate is set on
                // them. It is then checked against the 0.5–2.0 range.
                val playbackRate = mediaLoadOptions.build().playbackRate

                val builder = MediaLoadRequestData.Builder()
                builder.setMediaInfo(mediaInfo)
                builder.setAutoplay(true)
                builder.setCurrentTime(position)
                if (playbackRate.compareTo(2.0) > 0 || playbackRate.compareTo(0.5) < 0) {
                    throw IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX")
                }
                builder.setPlaybackRate(playbackRate)
                builder.setActiveTrackIds(null)
                builder.setCustomData(null)
                builder.setCredentials(null)
                builder.setCredentialsType(null)
                val loadRequest = builder.build()

                Preconditions.checkMainThread("Must be called from the main thread.")
                val pendingResult: PendingResult<RemoteMediaClient.MediaChannelResult> = remoteMediaClient.load(loadRequest)

                pendingResult.setResultCallback({

                    showNotification(true)

                })


            } ?: Timber.w("Remote Media Client is null")
        } ?: Timber.w("Remote Media Client is null")
        listeners.forEach {
            it.onMediaLoaded(currentTitle)
        }
    }
}
