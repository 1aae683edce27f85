package tv.fenlebex.api.data.local.application

import java.util.EnumMap
import tv.fenlebex.api.data.exceptions.FenlebexApiException
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol
import tv.fenlebex.api.data.util.MediaResourceProtocolFilter

/**
 * Holds the initial parameters needed to configure SDK values.
 */
class SDKConfiguration(builder: Builder) {

    /**
     * Timeouts are kept as strings because every configuration value ends up in a String map. The
     * defaults are 10 s to connect and 5 s to read.
     */
    class Builder {
        internal var middlewareUrl: String? = null
        internal var consumerKey: String? = null
        internal var consumerSecret: String? = null
        internal var supportedMediaPlayerProtocols: String? = null
        internal var supportedMediaPlayerProtocolsMask: String? = null
        internal var requestConnectionTimeoutSeconds: String = "10"
        internal var requestReadTimeoutSeconds: String = "5"
        internal var recordingSeriesSuspensionEnabled = false
        internal var autoLoginEnabledAfterAutoProvisioning = false
        internal var defaultLanguage: String? = null

        /** Throws if any of the mandatory parameters is missing. */
        @Throws(FenlebexApiException::class)
        private fun validateParameters() {
            // The middleware URL is checked first, so a missing URL is reported even when other
            // values are also missing.
            if (middlewareUrl == null) {
                throw tv.fenlebex.api.data.exceptions.FenlebexApiException("Middleware address not defined")
            }

            when {
                // Only the first missing value in the order key, secret, protocols is reported. A
                // second missing value shows up only after the first is set.
                consumerKey == null -> throw tv.fenlebex.api.data.exceptions.FenlebexApiException("Consumer key not defined")
                consumerSecret == null -> throw tv.fenlebex.api.data.exceptions.FenlebexApiException("Consumer secret not defined")
                // Both protocol fields are set together by setSupportedMediaPlayerProtocols, so
                // either being null means it was never called. An empty list still passes, giving
                // an empty protocol string.
                supportedMediaPlayerProtocols == null || supportedMediaPlayerProtocolsMask == null -> throw tv.fenlebex.api.data.exceptions.FenlebexApiException("Supported media player protocols not defined")
            }

        }

        /** @param middlewareUrl Middleware URL. */
        fun setMiddlewareURL(middlewareUrl: String): Builder {
            this.middlewareUrl = middlewareUrl
            return this
        }

        /** @param consumerKey OAuth consumer key to be used at SDK initialization. */
        fun setConsumerKey(consumerKey: String): Builder {
            this.consumerKey = consumerKey
            return this
        }

        /** @param consumerSecret OAuth consumer secret to be used at SDK initialization. */
        fun setConsumerSecret(consumerSecret: String): Builder {
            this.consumerSecret = consumerSecret
            return this
        }

        /**
         * @param mediaPlayerProtocols The supported media protocols for player requests.
         *
         * @return Builder instance.
         */
        fun setSupportedMediaPlayerProtocols(mediaPlayerProtocols: List<MediaResourceProtocol>): Builder {
            // Two forms are stored: a bitmask and the protocols' toString() values joined with
            // "-", e.g. two protocols A and B give "A-B".
            this.supportedMediaPlayerProtocolsMask = MediaResourceProtocolFilter.toBitmask(mediaPlayerProtocols).toString()
            this.supportedMediaPlayerProtocols = mediaPlayerProtocols.joinToString("-")
            return this
        }

        /**
         * @param recordingSeriesSuspensionEnabled `true` if recording series suspension is enabled,
         * `false` otherwise.
         * @return Builder instance.
         */
        fun setRecordingSeriesSuspensionEnabled(recordingSeriesSuspensionEnabled: Boolean): Builder {
            this.recordingSeriesSuspensionEnabled = recordingSeriesSuspensionEnabled
            return this
        }

        /**
         * Sets whether auto login is enabled after auto provisioning.
         *
         * @param enabled Is auto login after auto provisioning enabled.
         * @return Builder instance.
         */
        fun setAutoLoginEnabledAfterAutoProvisioning(
            enabled: Boolean
        ): Builder {
            this.autoLoginEnabledAfterAutoProvisioning = enabled
            return this
        }

        /**
         * Sets the default language.
         *
         * @param language Default language.
         * @return Builder instance.
         */
        fun setDefaultLanguage(language: String): Builder {
            this.defaultLanguage = language
            return this
        }

        /**
         * Sets the request connection timeout interval in seconds.
         *
         * @param timeoutInSeconds Timeout (in seconds)
         * @return Builder instance.
         */
        fun setRequestConnectionTimeout(timeoutInSeconds: Int): Builder {
            // No range check is made, so zero or negative values are stored as given.
            this.requestConnectionTimeoutSeconds = timeoutInSeconds.toString()
            return this
        }

        /**
         * Sets the request reading timeout interval in seconds.
         *
         * @param timeoutInSeconds Timeout (in seconds)
         * @return Builder instance.
         */
        fun setRequestReadTimeout(timeoutInSeconds: Int): Builder {
            this.requestReadTimeoutSeconds = timeoutInSeconds.toString()
            return this
        }

        /**
         * Builds and validates a [SDKConfiguration] instance with the values set in this builder.
         *
         * [setMiddlewareURL], [setConsumerKey], [setConsumerSecret] and [setSupportedMediaPlayerProtocols]
         * must be called, otherwise an exception is thrown.
         *
         * @return [SDKConfiguration] instance.
         */
        @Throws(FenlebexApiException::class)
        fun build(): SDKConfiguration {
            // Validation must run first, because init dereferences the mandatory fields with !!
            // and would otherwise fail with a NullPointerException instead of FenlebexApiException.
            validateParameters()
            return SDKConfiguration(this)
        }
    }

    private val configuration: MutableMap<SystemProperties, String?>

    /**
     * This is a read-only view of the same backing map, not a copy.
     */
    val configurationMap: Map<SystemProperties, String?>
        get() = configuration

    init {
        // EnumMap iterates in SystemProperties declaration order and accepts null values but not
        // null keys.
        configuration = EnumMap(SystemProperties::class.java)
        // The constructor is public, so passing an unvalidated builder directly throws
        // NullPointerException here.
        configuration[SystemProperties.MIDDLEWARE_ADDRESS] = builder.middlewareUrl!!
        configuration[SystemProperties.OAUTH_CONSUMER_KEY] = builder.consumerKey!!
        configuration[SystemProperties.OAUTH_CONSUMER_SECRET] = builder.consumerSecret!!
        configuration[SystemProperties.SUPPORTED_MEDIA_PROTOCOLS] =
            builder.supportedMediaPlayerProtocols!!
        configuration[SystemProperties.SUPPORTED_MEDIA_PROTOCOLS_MASK] =
            builder.supportedMediaPlayerProtocolsMask!!
        configuration[SystemProperties.REQUEST_CONNECTION_TIMEOUT] =
            builder.requestConnectionTimeoutSeconds
        configuration[SystemProperties.REQUEST_READ_TIMEOUT] = builder.requestReadTimeoutSeconds
        configuration[SystemProperties.RECORDINGS_SERIES_SUSPENSION_ENABLED] =
            builder.recordingSeriesSuspensionEnabled.toString()
        configuration[SystemProperties.AUTO_LOGIN_ENABLED_AFTER_AUTO_PROVISIONING] =
            builder.autoLoginEnabledAfterAutoProvisioning.toString()
        // The key is always present, holding null when no default language was set.
        configuration[SystemProperties.DEFAULT_LANGUAGE] = builder.defaultLanguage
    }
}
