/*
 * Supplies the cast framework's options: media options with no notification, no reconnection
 * service, no resuming of a saved session, and a receiver application id taken from
 * AppSettings.defaultValue.
 */
package fenlebex.mediacast

import android.content.Context
import unnamed.AppSettings
import com.google.android.gms.cast.framework.media.CastMediaOptions as MediaOptions
import com.google.android.gms.cast.framework.OptionsProvider as OptionsFactory
import com.google.android.gms.cast.framework.CastOptions as SessionOptions
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsFactory {
    override fun getCastOptions(context: Context): SessionOptions {
        // No notification options, so the media options built below carry none.
        val mediaOptions = MediaOptions.Builder().setNotificationOptions(null).build()
        return SessionOptions.Builder()
            .setCastMediaOptions(mediaOptions)
            .setEnableReconnectionService(false)
            .setResumeSavedSession(false)
            .setReceiverApplicationId(AppSettings.defaultValue)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Returning null adds no further session providers.
        return null
    }
}
