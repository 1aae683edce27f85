/*
 * Declares the authentication calls: checking a user's PIN, logging in with an OAuth consumer or
 * an auth code, provisioning an account and refreshing a session. Every call except verifyPin
 * returns the raw OkHttp Response. Each call lists its checked exception through @Throws, so Java
 * callers must handle it.
 */
package tv.fenlebex

import java.io.IOException
import okhttp3.Response
import tv.fenlebex.api.data.dto.OAuthConsumerDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.AuthenticationException
import tv.fenlebex.api.data.exceptions.AutoProvisioningException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType

interface AuthService {

    /**
     * Returns a Boolean rather than a Response, and declares RestApiException, unlike the login
     * calls, which declare AuthenticationException.
     */
    @Throws(RestApiException::class)
    fun verifyPin(user: UserDto, pin: String, pinType: PinType): Boolean

    @Throws(AuthenticationException::class)
    fun login(consumer: OAuthConsumerDto): Response

    @Throws(AuthenticationException::class)
    fun loginWithAuthCode(consumer: OAuthConsumerDto, authCode: String): Response

    @Throws(AutoProvisioningException::class)
    fun provisionAccount(consumer: OAuthConsumerDto): Response

    /**
     * Declares only IOException, where the other calls declare their own exception types.
     */
    @Throws(IOException::class)
    fun refreshSession(consumer: OAuthConsumerDto): Response
}
