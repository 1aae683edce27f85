package tv.fenlebex.api.data.local.repository.properties

/**
 * Keys listed in this enum are expected to be consumed only when using [SdkConfigPropertyReader]
 */
enum class SystemProperties {
    /**
     * The constant itself is used to index the SDK configuration map.
     */
    MIDDLEWARE_ADDRESS,
    OAUTH_CONSUMER_KEY,
    OAUTH_CONSUMER_SECRET,
    REQUEST_CONNECTION_TIMEOUT,
    REQUEST_READ_TIMEOUT,
    SUPPORTED_MEDIA_PROTOCOLS,
    SUPPORTED_MEDIA_PROTOCOLS_MASK,
    RECORDINGS_SERIES_SUSPENSION_ENABLED,
    DEFAULT_LANGUAGE,
    AUTO_LOGIN_ENABLED_AFTER_AUTO_PROVISIONING
}
