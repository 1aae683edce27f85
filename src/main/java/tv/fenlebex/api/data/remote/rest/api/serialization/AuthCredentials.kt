/*
 * Holds the four string fields of an authentication response, each bound by SerializedName to a
 * JSON key of the same name.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

data class AuthCredentials(@SerializedName("secret") val secret: String,
                                    @SerializedName("token") val token: String,
                                    @SerializedName("userId") val userId: String,
                                    @SerializedName("userUid") val userUid: String)
