package fenlebex.mediacast

import android.content.Context
import unnamed.AppSettings
import unnamed.MediaOptions
import unnamed.OptionsFactory
import unnamed.SessionOptions
import unnamed.SessionProvider
import unnamed.Holder
import unnamed.Supplier

/**
 * Builds cast session options with notifications off, no reconnection and no resuming of saved
 * sessions.
 */
class CastOptionsProvider : OptionsFactory {
    override fun buildOptions(context: Context): SessionOptions {
        val optionsBuilder = MediaOptions.Builder()
        // Cleared before copying, so the media options built below carry no notification options.
        optionsBuilder.notificationOptions = null
        val mediaOptions = MediaOptions(optionsBuilder.receiverClassName, null, null,
            optionsBuilder.notificationOptions, false, optionsBuilder.mediaSessionEnabled)
        val sessionBuilder = SessionOptions.Builder().apply {
            this.mediaOptions = Holder(mediaOptions)
            reconnectionEnabled = false
            resumeSavedSession = false
            receiverApplicationId = AppSettings.defaultDevReceiverId
        }
        val storedMediaOptions: Supplier<MediaOptions>? = sessionBuilder.mediaOptions
        // Falls back to default media options when none is stored in the builder.
        val finalMediaOptions = if (storedMediaOptions != null) {
            storedMediaOptions.get()
        } else {
            val defaultBuilder = MediaOptions.Builder()
            MediaOptions(defaultBuilder.receiverClassName, null, null,
                defaultBuilder.notificationOptions, false, defaultBuilder.mediaSessionEnabled)
        }
        val options = SessionOptions(sessionBuilder.receiverApplicationId, sessionBuilder.supportedNamespaces, false,
            sessionBuilder.launchOptions, sessionBuilder.resumeSavedSession, finalMediaOptions,
            sessionBuilder.reconnectionEnabled, sessionBuilder.volumeDelta, false)
        return options
    }

    override fun sessionProviders(context: Context): List<SessionProvider>? {
        // No additional session providers are supplied.
        return null
    }
}
