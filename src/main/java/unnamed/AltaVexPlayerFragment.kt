/*
 * Extends the ExoPlayer fragment so that playback also feeds the SmartStreaming SDK.
 * initializeAltaVex sets up SDK-wide state: logging flags, player and device details, a context
 * reference and a handler on the shared StreamingManager, and a connectivity receiver. It runs
 * from showSubtitle, and prepare runs it again while mmInitialized is still false. prepare then
 * registers the player, customer, subscriber and domain, resets the StreamingManager session,
 * attaches a listener to the new player, opens a session for the manifest URL and reports a
 * playback request. checkUnsupportedTracks sends genre, language and content type as custom
 * metadata, onPause reports the player state, and onDestroyView drops the shared listener.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import android.util.Log
import com.altavex.qubit.MMQFQubitizer
import com.altavex.qubit.ep.SDKExperienceProbe
import com.altavex.smartstreaming.ConnectivityMonitor as NetworkStateMonitor
import com.altavex.smartstreaming.MMQBRMode
import com.altavex.smartstreaming.MMSmartStreamingInitializationStatus
import java.lang.ref.WeakReference
import java.util.Timer
import tv.fenlebex.base.model.UiAudioTextRendererData
import tv.fenlebex.base.model.drm.DrmDataWrapper

/**
 * Connects ExoPlayer playback to the AltaVex SmartStreaming SDK. As an InitStatusListener it
 * also receives the SDK's init command results.
 */
class AltaVexPlayerFragment : ExoPlayerFragment(), InitStatusListener {
    /**
     * Sent as the subscriber ID at registration in prepare; it comes from the profile uid given to
     * showSubtitle, so it is null if prepare runs first.
     */
    var profileUid: String? = null
    /**
     * Set only at the end of initializeAltaVex. prepare checks it so the SDK is set up even if
     * showSubtitle never ran.
     */
    var mmInitialized = false
    /**
     * Read from the fragment arguments in showSubtitle and sent as the customer ID at
     * registration; it stays null until then.
     */
    var customerId: String? = null
    override fun showSubtitle(currentProfileUid: String) {
        super.showSubtitle(currentProfileUid)
        customerId =
            arguments?.getString("mobile.fenlebex.ui.player.altavex.EXTRA_ALTAVEX_CUSTOMER_ID")
        profileUid = currentProfileUid
        // A failed setup is only logged; a throw before the flag is set leaves mmInitialized
        // false, so prepare retries.
        try {
            initializeAltaVex()
        } catch (e: Exception) {
            Logging.tree.error(e, "Unable to initialize the AltaVex player")
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            Logging.tree.info("SSExo.getInstance().reportPlayerState(false, Player.STATE_ENDED)")
            // Reported on every pause, not only at the end of content; errors are only logged.
            StreamingManager.getInstance().reportPlayerState(false, 4)
        } catch (e: Exception) {
            Logging.tree.error(e, "Unable to release the AltaVex player")
        }
    }

    override fun onDestroyView() {
        // The reused listener belongs to this fragment: the next player fragment makes its own.
        StreamingManager.getInstance().playerListener = null
        super.onDestroyView()
    }

    override fun logInitStatus(
        initCommandId: Int?,
        statusCode: MMSmartStreamingInitializationStatus?,
        errorMessage: String?
    ) {
        Logging.tree.debug(
            "Init Cmd Id " + initCommandId + " completed with the status " + statusCode + errorMessage
        )
    }

    override fun prepare(
        contentData: ContentData,
        drmDataWrapper: DrmDataWrapper?,
        offset: Long,
        play: Boolean
    ) {
        // Runs before the SDK steps, which read player and this.contentData rather than the
        // contentData argument.
        super.prepare(contentData, drmDataWrapper, offset, play)
        // Also retries a setup that threw before it reached the end.
        if (!mmInitialized) {
            initializeAltaVex()
        }
        Logging.tree.info("registerMMPlayer")
        val playerName = "ExoPlayer_2.13.2"
        val customerID = customerId
        val subscriberID = profileUid
        val domainName = this.contentData.domainName
        // Always null and only used in the debug log.
        val subscriberType: String? = null
        Logging.tree.info(
            "SSExo.registeringMMSmartStreaming(%s, %s, %s, %s, %s, %s)",
            playerName,
            customerID,
            subscriberID,
            domainName,
            null as String?,
            ""
        )
        // Registering the Exoplayer to SDK with Player information such as playername, customerId,
        // profileId, Domain Name and bridge component name
        try {
            if (Engine.debugLogging) {
                Log.v(
                    "MMSmartStreamingIntgr.StackTrace",
                    "registerMMSmartStreaming - " +
                            "playerName=" + playerName +
                            ", custID=" + customerID +
                            ", component Name=" + "ANDROIDSDK" +
                            ", subs ID=" + subscriberID +
                            ", domain Name=" + domainName +
                            ", subscriber Type=" + subscriberType
                )
            }
            // Player, customer, component, subscriber and domain are written into static fields on
            // the qubitizer class, then a() is called on its shared instance; the probe is
            // configured with the same five values.
            val mmQFQubitizer: MMQFQubitizer = MMQFQubitizer.j
            MMQFQubitizer.m = playerName
            MMQFQubitizer.k = customerID
            MMQFQubitizer.n = "ANDROIDSDK"
            MMQFQubitizer.l = subscriberID
            MMQFQubitizer.o = domainName
            mmQFQubitizer.a()
            val probe = SDKExperienceProbe.InstanceHolder.instance
            probe.configure(playerName, customerID, "ANDROIDSDK", subscriberID, domainName, null, "")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Logging.tree.info("initializaMMPlayerSession")
        val exoPlayer = player
        val mode = MMQBRMode.QBRModeDisabled
        val manifestUrl = this.contentData.tokenizedUrl
        val assetId = this.contentData.assetId
        val assetName = this.contentData.assetName
        Logging.tree.info(
            "SSExo.getInstance().initializeSession(%s, %s, %s, %s, %s, %s, %s)",
            exoPlayer,
            mode,
            manifestUrl,
            null as String?,
            assetId,
            assetName,
            this
        )
        // Resets the previous session state and attaches the streaming manager to the player
        val streamingManager = StreamingManager.getInstance()
        streamingManager.observerRef = null
        streamingManager.sessionCounter = 0
        streamingManager.sessionStarted = false
        streamingManager.stateReported = false
        streamingManager.playerRef = null
        // A timer from the previous session is cancelled and cleared so its scheduled tasks do not
        // carry into the new session.
        val timer: Timer? = streamingManager.timer
        if (timer != null) {
            timer.cancel()
            streamingManager.timer = null
        }
        // Both references are weak, so the manager does not keep this fragment or the player alive
        // after they are destroyed.
        streamingManager.observerRef = WeakReference(this)
        streamingManager.playerRef = WeakReference(exoPlayer)
        if (streamingManager.playerRef.get() != null) {
            // Created only when missing, so a second prepare on the same fragment reuses the
            // listener rather than making another.
            if (streamingManager.playerListener == null) {
                streamingManager.playerListener = PlayerEventListener()
            }
            streamingManager.playerRef.get()!!.addListener(streamingManager.playerListener)
        }
        val engine = Engine.getInstance()
        try {
            // Reset first, so a null manifest URL or a -1 result leaves the engine marked
            // uninitialized, which makes the playback report below return early.
            engine.initialized = false
            if (Engine.debugLogging) {
                Log.v(
                    "MMSmartStreamingIntgr.StackTrace",
                    "initializeSession mode=" + mode.toString() +
                            ", manifestURL=" + (manifestUrl ?: "") +
                            ", metaURL=" + "" +
                            ", assetID=" + assetId +
                            ", assetName=" + assetName +
                            ", observer is set"
                )
            }
            if (manifestUrl != null) {
                val qubitizationMode = MMQFQubitizer.QubitizationMode.QubitizationMode_Disabled
                engine.sessionListener = streamingManager
                // Only -1 keeps the flag false; any other value sets it and copies the asset ID
                // and name into the probe.
                if (MMQFQubitizer.j.d(qubitizationMode, manifestUrl, null, engine, assetId, assetName) == -1) {
                    engine.initialized = false
                } else {
                    engine.initialized = true
                    engine.sessionListener = streamingManager
                    val probe = SDKExperienceProbe.InstanceHolder.instance
                    probe.assetId = assetId
                    probe.assetName = assetName
                    probe.assetType = null
                    probe.applyAssetInfo()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Logging.tree.info("SSExo.getInstance().reportUserInitiatedPlayback()")
        val playbackEngine = Engine.getInstance()
        try {
            if (Engine.debugLogging) {
                Log.v("MMSmartStreamingIntgr.StackTrace", "reportUserInitiatedPlayback")
            }
            // Depends on the session step above: without an initialized engine no playback request
            // reaches the probe, and the skip is logged even when debug logging is off.
            if (!playbackEngine.initialized) {
                Log.v(
                    "MMSmartStreamingIntgr.StackTrace",
                    "reportUserInitiatedPlayback - Engine not initialized properly returning"
                )
            } else {
                SDKExperienceProbe.InstanceHolder.instance.reportPlaybackRequest()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun checkUnsupportedTracks() {
        super.checkUnsupportedTracks()
        var languages: String? = null
        // Languages are the audio renderer codes of the current track mapping, with empty codes
        // dropped and the rest joined by underscores; codes en, "", fr give en_fr.
        val audioRendererList = getTrackSelector().currentMappedTrackInfo?.let { createRendererWrapper(it) }
        if (audioRendererList != null) {
            languages = audioRendererList.audioRendererData
                ?.map(UiAudioTextRendererData::code)
                ?.filter(String::isNotEmpty)
                ?.joinToString("_")
        }
        // Falls back to the content's own languages when there is no track mapping, no audio data,
        // or every code was empty, since joining an empty list gives "".
        if (languages == null || languages.isEmpty()) {
            languages = contentData.languages
        }
        val genre = contentData.genres
        val type = contentData.contentType
        val streamingManager = StreamingManager.getInstance()
        Logging.tree.info("SSExo.getInstance().reportCustomMetadata(\"mm_genre\", %s)", genre)
        streamingManager.reportMetadata("mm_genre", genre)
        Logging.tree.info("SSExo.getInstance().reportCustomMetadata(\"mm_language\", %s)", languages)
        streamingManager.reportMetadata("mm_language", languages)
        Logging.tree.info("SSExo.getInstance().reportCustomMetadata(\"contentType\", %s)", type)
        streamingManager.reportMetadata("contentType", type)
    }

    // Initializing the AltaVex player SDK
    fun initializeAltaVex() {
        Logging.tree.info("initializeMMPlayer")
        Logging.tree.debug(
            "SmartStreaming version: %s",
            Engine.version()
        )
        Logging.tree.info("SSExo.enableLogTrace(false)")
        // While these flags stay false, the Log.v calls in this file that check them are skipped.
        StreamingManager.verbose = false
        Engine.debugLogging = false
        Logging.tree.info("SSExo.disableManifestsFetch(true)")
        try {
            // A failure is printed and setup continues.
            Engine.initialize(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val brand = "AltaVex"
        val model = "ExoPlayer_2.13.2"
        val version = "1.0"
        Logging.tree.info("SSExo.reportPlayerInfo(%s, %s, %s)", brand, model, version)
        try {
            if (Engine.debugLogging) {
                Log.v(
                    "MMSmartStreamingIntgr.StackTrace", "reportPlayerInfo - " +
                            "brand=" + brand +
                            ", model=" + model +
                            ", version=" + version
                )
            }
            // Brand, model and version of the player integration, not of the device; device
            // details are set separately further down.
            SDKExperienceProbe.sessionSuffixA = brand
            SDKExperienceProbe.sessionSuffixB = model
            SDKExperienceProbe.sessionSuffixC = version
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Logging.tree.info("SSExo.getInstance().setContext(%s)", context)
        val streamingManager = StreamingManager.getInstance()
        val fragmentContext = requireContext()
        if (StreamingManager.verbose) {
            Log.v("MMSmartStreamingIntgr", "setContext" + fragmentContext)
        }
        // The context is held weakly; the !! reads below hold here because the local
        // fragmentContext keeps it reachable.
        streamingManager.contextRef = WeakReference(fragmentContext)
        val displayMetrics = streamingManager.contextRef.get()!!.resources.displayMetrics
        val screenHeight: Int = displayMetrics.heightPixels
        val screenWidth: Int = displayMetrics.widthPixels
        // Created on the main looper, so anything posted to it runs on the main thread.
        streamingManager.handler = Handler(streamingManager.contextRef.get()!!.mainLooper)
        // Reports the device information to the experience probe
        val telephonyManager = streamingManager.contextRef.get()!!
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val deviceBrand = Build.BRAND
        val deviceModel = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        // The cast gives null when getSystemService returns null, and the probe then gets a null
        // operator name.
        val networkOperatorName: String? = telephonyManager?.networkOperatorName
        try {
            if (Engine.debugLogging) {
                Log.v(
                    "MMSmartStreamingIntgr.StackTrace", "reportDeviceInfo - " +
                            "brand=" + deviceBrand +
                            ", deviceModel=" + deviceModel +
                            ", os=" + "Android" +
                            ", osVersion=" + osVersion +
                            ", telecomOperator=" + networkOperatorName +
                            ", screenWidth=" + screenWidth.toString() +
                            ", screenHeight=" + screenHeight.toString()
                )
            }
            SDKExperienceProbe.deviceBrand = deviceBrand
            SDKExperienceProbe.deviceModel = deviceModel
            SDKExperienceProbe.platformName = "Android"
            SDKExperienceProbe.osVersion = osVersion
            SDKExperienceProbe.operatorName = networkOperatorName
            SDKExperienceProbe.screenHeight = screenHeight
            SDKExperienceProbe.screenWidth = screenWidth
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // It will initilize the network monitoring with registering the broadcast reciever
        // for capturing connectivity change
        if (NetworkStateMonitor.instance == null) {
            NetworkStateMonitor.instance = NetworkStateMonitor()
        }
        val monitor = NetworkStateMonitor.instance
        val monitorContext = streamingManager.contextRef.get()!!
        synchronized(monitor.lock) {
            try {
                // checkSelfPermission exists only from API 23; a result other than 0
                // (PERMISSION_GRANTED) marks the permission missing, and below 23 both are treated
                // as present.
                if (Build.VERSION.SDK_INT >= 23) {
                    monitor.checkWifiPermission = true
                    monitor.checkNetworkPermission = true
                    monitor.wifiStatePermissionMissing =
                        monitorContext.checkSelfPermission("android.permission.ACCESS_WIFI_STATE") != 0
                    monitor.networkStatePermissionMissing =
                        monitorContext.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") != 0
                } else {
                    monitor.checkWifiPermission = false
                    monitor.checkNetworkPermission = false
                    monitor.wifiStatePermissionMissing = false
                    monitor.networkStatePermissionMissing = false
                }
                // Cached network state is cleared before updateNetworkState runs, so no value from
                // an earlier setup survives.
                monitor.hasNetworkState = false
                monitor.lastNetworkState = null
                monitor.updateNetworkState(monitorContext)
                // Registered once and on the application context, so repeated setups do not add it
                // twice and it is not tied to this fragment's context.
                if (!monitor.receiverRegistered) {
                    val filter = IntentFilter()
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                    monitorContext.applicationContext.registerReceiver(monitor, filter)
                    monitor.receiverRegistered = true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        mmInitialized = true
    }

    companion object
}
