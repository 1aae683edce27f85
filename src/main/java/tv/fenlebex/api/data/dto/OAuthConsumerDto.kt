/*
 * Holds OAuth consumer key and secret, plus token fields that can be reassigned.
 */
package tv.fenlebex.api.data.dto

data class OAuthConsumerDto (
    val consumerKey: String,
    val consumerSecret: String,
    var token: String,
    var tokenSecret: String
)
