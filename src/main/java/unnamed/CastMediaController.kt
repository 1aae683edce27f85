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

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.peotv.peotvgo.R

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import tv.fenlebex.base.model.UICastMediaData
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.libs.api.drm.DrmProvider
import tv.fenlebex.libs.api.tokenize.TokenizationProvider

/**
 * Keeps the state for one cast session: the last built media, its start position and the playback
 * notification. Listeners hear of state changes and of each load.
 */
class CastMediaController(
    val context: Context,
    val translationManager: Localizer,
    val tokenizationProvider: TokenizationProvider,
    val drmProvider: DrmProvider,
    val coroutineContextProvider: DispatcherProvider,
) : dz0.c() {

    private var listeners: MutableList<CastDeviceListener> = mutableListOf()

    private var mediaRouter: ig? = null

    private var sessionManager: uz0? = null

    private var castSession: wz0? = null

    private var sessionStateHolder: b01<wz0>? = null

    private var isLoaded = false

    private var mediaInfo: MediaInfo? = null

    private var currentTitle: String = ""

    private var mediaId: String = ""

    private var playbackPosition: Long = INITIAL_VALUE.toLong()

    /**
     * Only when true is the stream URL passed through drmProvider's redirect.
     */
    private var useRedirect = false

    private var mediaData: UICastMediaData? = null

    /**
     * Must be assigned before showNotification or clearSession runs, otherwise reading it throws.
     */
    private lateinit var notificationManager: NotificationManager

    private var castStatus = "STATUS_NONE"

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Fans the state change out to every registered listener, in registration order.
     */
    override fun f() {
        listeners
            .forEach { castDeviceSelectionListener ->
                castDeviceSelectionListener.onCastStateChanged()
            }
    }

    /**
     * Stores mediaData and its position for a later loadMedia. Returns null when there is no
     * resource or link. Throws for a stream type outside -1..2 or a negative duration other than
     * -1.
     */
    fun buildMediaInfo(mediaData: UICastMediaData): MediaInfo? {
        this.mediaData = mediaData

        this.mediaId = mediaData.mediaID
        this.playbackPosition = mediaData.currentPosition

        // Movie metadata type
        val movieMetadata = lz0(1)

        var mediaInfo: MediaInfo? = null

        var customData: JSONObject? = null
        try {
            customData = JSONObject()
            customData.put("CUSTOM_DATA_KEY_CONTENT_ID", mediaData.mediaID)
            customData.put("CUSTOM_DATA_KEY_CONTENT_TYPE", "video/mp4")

        } catch (e: JSONException) {

        }

        // movie title
        lz0.l("com.google.android.gms.cast.metadata.TITLE", 1)
        movieMetadata.h.putString("com.google.android.gms.cast.metadata.TITLE", mediaData.mediaTitle)
        lz0.l("com.google.android.gms.cast.metadata.SUBTITLE", 1)
        movieMetadata.h.putString("com.google.android.gms.cast.metadata.SUBTITLE", mediaData.mediaSubTitle)

        // cover image
        val thumbUri = mediaData.imageUrl

        if (thumbUri != null) {
            try {
                // If the image fails to parse, the cover is left out and the media is still built.
                movieMetadata.a.add(m91(Uri.parse(thumbUri), 0, 0))
            } catch (e: Exception) {

            }
        }

        // Only the first resource of the first media item is cast, taken from the trailer or the
        // main list.
        val mediaResources: UiMediaResourceData? =
            if (mediaData.isPlayingTrailer) {
                mediaData.mediaData?.firstOrNull()?.trailerResources?.getOrNull(0)
            } else {
                mediaData.mediaData?.firstOrNull()?.mediaResources?.getOrNull(0)
            }

        mediaResources?.let {
            val currentMediaType = mediaData.uiInternalMediaType
            // If tokenizing fails, the raw src is used. If redirecting fails, the unredirected
            // link is kept, so one failure never stops the cast.
            val link = try {
                val link = tokenizationProvider.tokenizeUrl(mediaResources, currentMediaType)

                if (useRedirect) try {
                    drmProvider.getRedirectedUrl(link)
                } catch (e: Exception) {
                    g24.c.b(e)
                    link
                } else {
                    link
                }
            } catch (cause: Exception) {
                g24.c.b(cause)

                val link = mediaResources.src

                if (useRedirect) try {
                    drmProvider.getRedirectedUrl(link)
                } catch (e: Exception) {
                    g24.c.b(e)
                    link
                } else {
                    link
                }
            }

            // A null link leaves the result null and keeps the previously stored mediaInfo.
            link?.let {
                val info = MediaInfo(it, -1, null, null, -1L, null, null, null, null, null, null, null, -1L, null, null)
                val streamType = mediaData.streamType
                if (streamType < -1 || streamType > 2) {
                    throw IllegalArgumentException("invalid stream type")
                }
                info.h = streamType
                info.i = "video/mp4"
                info.j = movieMetadata
                info.v = customData
                val duration = mediaData.duration
                // -1 is allowed as the unknown duration, for example for live streams.
                if (duration < 0L && duration != -1L) {
                    throw IllegalArgumentException("Invalid stream duration")
                }
                info.k = duration
                mediaInfo = info
                this.mediaInfo = info
            }
        }


        return mediaInfo
    }

    // Show Notification
    fun showNotification(isPlay: Boolean) {
        // Does nothing until buildMediaInfo has stored media data.
        if (mediaData != null) {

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
                val notificationChannel =
                    NotificationChannel("8223", "8223", NotificationManager.IMPORTANCE_DEFAULT)
                // Creating a channel that already exists does not duplicate it, so repeated calls
                // are harmless.
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Title, followed by the subtitle when there is one
            val titleStringBuilder = StringBuilder()
            titleStringBuilder.append(mediaData!!.mediaTitle)
            if (!mediaData!!.mediaSubTitle.isNullOrBlank())
                titleStringBuilder.append(" - ").append(mediaData!!.mediaSubTitle)

            // Click intent for the notification's button
            val iPlay = Intent(context, CastNotificationBroadcastReceiver::class.java)
            contentView.setOnClickPendingIntent(
                R.id.pauseBtn,
                PendingIntent.getBroadcast(context, 0, iPlay, 0)
            )
            contentView.setTextViewText(R.id.notificationTitle, titleStringBuilder.toString())
            contentView.setTextViewText(R.id.notificationInfo, mediaData!!.mediaInfo)

            // A playing state shows the pause icon, otherwise the play icon.
            if (isPlay) {
                contentView.setImageViewResource(R.id.pauseBtn, R.drawable.ic_pause)
            } else {
                contentView.setImageViewResource(R.id.pauseBtn, R.drawable.ic_play_playout)
            }


            val builder = c8(context, "8223")

            builder.n = contentView
            builder.q.contentView = contentView

            val style: e8 = d8()
            if (builder.j != style) {
                builder.j = style
                style.j(builder)

            }


            builder.q.icon = R.drawable.ic_cast_notification
            builder.f = pendingIntent
            builder.h = 0

            val notification = builder.a()

            // The fixed id 0 makes each call replace the earlier notification instead of adding
            // another.
            notificationManager.notify(0, notification)
            /* ********************** Notification ********************** */
        }
    }

    fun clearSession() {
        // cancelAll removes every notification of this app, not only the cast one.
        notificationManager.cancelAll()
        mediaId = ""
        currentTitle = ""
        isLoaded = false
        castSession?.run {
            da1.d("Must be called from the main thread.")
            e.remove(this@CastMediaController)
        }
        //Stop remote playback
        castSession?.j()?.run {
            da1.d("Must be called from the main thread.")
            if (!x()) {
                k01.t(17, null)
            } else {
                k01.s(k11(this, null))
            }
        }

        sessionManager?.a()?.run {
            b(true)
        }
    }

    /**
     * The index is the route's position in the router list, so indices can skip where duplicate
     * devices were dropped.
     */
    fun getCastDevices(): List<CastDevice2> {
        val devices = ArrayList<CastDevice2>()
        //Retrieve the CastDevice of every Media Router route
        mediaRouter?.f()?.forEachIndexed { index, mediaRoute ->
            mediaRoute as ig.h
            val castDevice = CastDevice.f(mediaRoute.r)

            //Skip devices whose id is already in the list
            if (castDevice != null && !devices.any { it.castDevice.i == castDevice.i }) {
                devices.add(CastDevice2(index, castDevice))
            }
        }
        return devices
    }


    /**
     * Gives 0.5 when there is no session or any call throws, and 0.0 when a session has no client
     * or channel.
     */
    fun getVolume(): Double = try {
        castSession?.let { session ->
            da1.d("Must be called from the main thread.")
            var volume = 0.0
            val castClient = session.j
            if (castClient != null) {
                val castChannel = (castClient as go1).g
                if (castChannel != null) {
                    castChannel as f51
                    castChannel.c()
                    volume = castChannel.u
                }
            }
            volume
        } ?: 0.5
    } catch (ex: Exception) {
        0.5
    }

    /**
     * Starts at the playbackPosition stored by the last buildMediaInfo. Shows the notification
     * once the load result arrives.
     */
    fun loadMedia(mediaInfo: MediaInfo?) {
        castSession?.run {
            j()?.let { remoteMediaClient ->
                val mediaLoadOptions = jz0()
                mediaLoadOptions.a = true
                mediaLoadOptions.b = playbackPosition
                val position = mediaLoadOptions.b
                val playbackRate = mediaLoadOptions.c

                val builder = kz0.a()
                builder.a = mediaInfo
                builder.b = true
                builder.c = position
                // The default rate must stay within 0.5..2.0 inclusive, or the load throws before
                // any request is sent.
                if (playbackRate.compareTo(2.0) > 0 || playbackRate.compareTo(0.5) < 0) {
                    throw IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX")
                }
                builder.d = playbackRate
                builder.e = null
                builder.f = null
                builder.g = null
                builder.h = null
                val loadRequest = kz0(
                    builder.a, null, builder.b, builder.c, builder.d, builder.e,
                    builder.f,
                    builder.g, builder.h, null, null, 0L
                )

                da1.d("Must be called from the main thread.")
                val pendingResult: l71<k01.c> = if (!remoteMediaClient.x()) {
                    k01.t(17, null)
                } else {
                    val loadTask = h11(remoteMediaClient, loadRequest)
                    k01.s(loadTask)
                    loadTask
                }

                pendingResult.b(o71<k01.c> {

                    showNotification(true)

                })


            } ?: g24.c.h("Remote Media Client is null")
        } ?: g24.c.h("Remote Media Client is null")
        // Runs even without a session or client, so listeners are told of a load that was never
        // sent.
        listeners.forEach {
            it.onMediaLoaded(currentTitle)
        }
    }
}
