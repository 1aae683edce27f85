package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The generated data class toString includes secret and token, so printing or logging an instance
 * exposes both.
 */
data class AuthCredentials(@pz1("secret") val secret: String,
                                    @pz1("token") val token: String,
                                    @pz1("userId") val userId: String,
                                    @pz1("userUid") val userUid: String)
