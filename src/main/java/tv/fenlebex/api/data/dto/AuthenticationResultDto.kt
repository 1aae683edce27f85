package tv.fenlebex.api.data.dto

/**
 * Login response data.
 */
data class AuthenticationResultDto(
    val authConsumer: OAuthConsumerDto?,
    val userId: String,
    val regionId: String
)
