/*
 * Signs a device in against the remote AuthService and also requests device tokens through account
 * provisioning. authenticate runs obtainOAuthConsumer, checkAuthPage and fetchAuthenticationResult
 * in that order on one shared OAuthConsumerDto. That object starts with the configured consumer
 * key and secret, then gains a request token, and is finally overwritten with the token pair from
 * the login response. The request token is kept in AuthenticationLocalRepository between attempts
 * and is cleared only after a successful login. Token responses are parsed by position as
 * ampersand-separated key=value text, while getSession decodes a JSON body with Gson.
 */
package tv.fenlebex

import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.Response

import tv.fenlebex.api.data.dto.AuthenticationResultDto
import tv.fenlebex.api.data.dto.OAuthConsumerDto
import tv.fenlebex.api.data.dto.RequestTokenDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.AuthenticationException
import tv.fenlebex.api.data.exceptions.AutoProvisioningDisabledException
import tv.fenlebex.api.data.exceptions.AutoProvisioningException
import tv.fenlebex.api.data.exceptions.ContentNotUsersFavorite
import tv.fenlebex.api.data.exceptions.DateTimeException
import tv.fenlebex.api.data.exceptions.DeviceAlreadyConnectedToDifferentSubscriberException
import tv.fenlebex.api.data.exceptions.DeviceLimitReachedException
import tv.fenlebex.api.data.exceptions.DrmException
import tv.fenlebex.api.data.exceptions.GeoBlockingException
import tv.fenlebex.api.data.exceptions.InvalidAuthenticationPinException
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.RecordingQuotaExceededException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriberNotActiveException
import tv.fenlebex.api.data.exceptions.UserDeviceConnectionNotFoundException
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.RegionTokens as DeviceTokens
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType

import com.google.gson.internal.Primitives as BoxedTypes
import com.google.gson.Gson

/**
 * Every remote call goes through authenticationRemoteRepository. propertiesProvider must hold
 * OAUTH_CONSUMER_KEY and OAUTH_CONSUMER_SECRET, because each read is forced with !! and a missing
 * value throws NullPointerException before any request is sent.
 */
class AuthenticationRepositoryImpl @Inject constructor(private val propertiesProvider: SystemPropertyReader,
                                                       private val authenticationLocalRepository: AuthenticationLocalRepository,
                                                       private val authenticationRemoteRepository: AuthService) : AuthenticationService {

    @Throws(InvalidPinException::class, RestApiException::class)
    override fun verifyPin(user: UserDto, pin: String, pinType: PinType): Boolean {
        // Pure delegation with no local state touched, so the Boolean and any InvalidPinException
        // or RestApiException come from the remote call.
        return authenticationRemoteRepository.verifyPin(user, pin, pinType)
    }

    @Throws(AuthenticationException::class, IOException::class, InvalidAuthenticationPinException::class,
            DeviceAlreadyConnectedToDifferentSubscriberException::class, DateTimeException::class,
            DeviceLimitReachedException::class, GeoBlockingException::class, AutoProvisioningDisabledException::class,
            ContentNotUsersFavorite::class, DrmException::class, InvalidPinException::class,
            ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class, RestApiException::class,
            SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class)
    override fun authenticate(authCode: String): AuthenticationResultDto {
        // The order matters: the auth code is checked under the request token obtained first, and
        // login then reuses the same consumer object, which applyTokenResponse mutates in place.
        val oAuthConsumer: OAuthConsumerDto = obtainOAuthConsumer()
        checkAuthPage(authCode, oAuthConsumer)
        return fetchAuthenticationResult(oAuthConsumer)
    }

    @Throws(AutoProvisioningException::class, IOException::class, AutoProvisioningDisabledException::class,
            ContentNotUsersFavorite::class, DateTimeException::class,
            DeviceAlreadyConnectedToDifferentSubscriberException::class, DeviceLimitReachedException::class,
            DrmException::class, GeoBlockingException::class, InvalidAuthenticationPinException::class,
            InvalidPinException::class, ProductAlreadyPurchasedException::class,
            RecordingQuotaExceededException::class, RestApiException::class, SubscriberNotActiveException::class,
            UserDeviceConnectionNotFoundException::class)
    override fun getSession(): DeviceTokens {
        // Provisioning sends only the consumer key and secret; token and token secret are empty
        // strings because no request token is involved here.
        val partialOAuthConsumer = OAuthConsumerDto(propertiesProvider.getString(SystemProperties.OAUTH_CONSUMER_KEY)!!,
                propertiesProvider.getString(SystemProperties.OAUTH_CONSUMER_SECRET)!!, "", "")
        val response = authenticationRemoteRepository.provisionAccount(partialOAuthConsumer)
        // A non-2xx status is turned into a typed exception by ApiErrorMapper from the code,
        // message and body, and the body is never parsed as DeviceTokens.
        if (!response.isSuccessful) {
            val restApiException = ApiErrorMapper.buildRestApiException(
                    response.code,
                    response.message,
                    response.body,
            )
            throw restApiException
        }
        val responseBody = response.body ?: throw AutoProvisioningException("Response body is null")
        // The body can be read only once, so it is taken as a string and Gson maps its JSON fields
        // onto DeviceTokens.
        val deviceTokens = Gson().fromJson(responseBody.string(), DeviceTokens::class.java)
        // Primitives.wrap returns a non-primitive class unchanged, so this is a checked cast of
        // the Gson result to DeviceTokens.
        return BoxedTypes.wrap(DeviceTokens::class.java).cast(deviceTokens)
    }

    // Obtain an oauth token
    @Throws(IOException::class, AuthenticationException::class)
    private fun obtainOAuthConsumer(): OAuthConsumerDto {
        // Whenever the local repository returns a stored request token, it is reused as-is and the
        // refreshSession round trip is skipped; a new one is fetched only on null.
        val requestToken = getStoredRequestToken()
        if (requestToken != null) {
            return OAuthConsumerDto(propertiesProvider.getString(SystemProperties.OAUTH_CONSUMER_KEY)!!,
                    propertiesProvider.getString(SystemProperties.OAUTH_CONSUMER_SECRET)!!,
                    requestToken.token,
                    requestToken.tokenSecret)
        }

        val partialOAuthConsumer = OAuthConsumerDto(propertiesProvider.getString(SystemProperties.OAUTH_CONSUMER_KEY)!!,
                propertiesProvider.getString(SystemProperties.OAUTH_CONSUMER_SECRET)!!, "", "")

        // obtain a request token
        val sessionResponse = authenticationRemoteRepository.refreshSession(partialOAuthConsumer)

        // The response is closed before throwing because its body will not be read.
        if (!sessionResponse.isSuccessful) {
            sessionResponse.close()
            throw AuthenticationException("Error while requesting token: " + sessionResponse.message)
        }

        // The new token is saved before it is copied into the consumer, so a later authenticate
        // call can reuse it until fetchAuthenticationResult clears it.
        val newRequestToken = parseRequestToken(sessionResponse.body!!.string())
        authenticationLocalRepository.setRequestToken(newRequestToken)
        partialOAuthConsumer.token = newRequestToken.token
        partialOAuthConsumer.tokenSecret = newRequestToken.tokenSecret
        return partialOAuthConsumer
    }

    private fun getStoredRequestToken(): RequestTokenDto? {
        return authenticationLocalRepository.getRequestToken()
    }

    // look for errors on this page
    @Throws(AuthenticationException::class, IOException::class, InvalidAuthenticationPinException::class,
            DeviceLimitReachedException::class, DeviceAlreadyConnectedToDifferentSubscriberException::class,
            GeoBlockingException::class, DateTimeException::class, AutoProvisioningDisabledException::class,
            ContentNotUsersFavorite::class, DrmException::class, InvalidPinException::class,
            ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class, RestApiException::class,
            SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class)
    private fun checkAuthPage(authCode: String, oAuthConsumer: OAuthConsumerDto) {
        val authPageResponse = authenticationRemoteRepository.loginWithAuthCode(oAuthConsumer, authCode)
        // Only a 200 response can pass; 451 maps to GeoBlockingException and every other status to
        // a generic AuthenticationException, and both of these close the response first.
        when (authPageResponse.code) {
            HttpURLConnection.HTTP_OK -> {
                // A 200 with a null body, or with a page lacking the hidden error input, returns
                // normally and lets authenticate go on to login.
                authPageResponse.body?.let {
                    val authPage = it.string()
                    // if an error text is present
                    if (authPage.contains("<input type=\"hidden\" id=\"error\" value=\"")) {
                        val errorCode: Int
                        try {
                            // The error value lies between the end of the marker and the next
                            // double quote; for a page containing value="12" the substring is 12
                            // and errorCode becomes 12.
                            val errorStartIndex: Int =
                                    authPage.indexOf("<input type=\"hidden\" id=\"error\" value=\"") + "<input type=\"hidden\" id=\"error\" value=\"".length
                            val errorEndIndex: Int = authPage.indexOf("\"", errorStartIndex)
                            val errorString: String = authPage.substring(errorStartIndex, errorEndIndex)
                            errorCode = errorString.toInt()
                        } catch (e: Exception) {
                            // A missing closing quote makes indexOf return -1 so substring throws,
                            // and a non-numeric value makes toInt throw; both end up as
                            // AuthenticationException.
                            throw AuthenticationException(e.message)
                        }
                        // ApiErrorMapper is handed the parsed code together with the full page.
                        ApiErrorMapper.throwForErrorCode(errorCode, authPage)
                    }
                }
            }
            451 -> {
                authPageResponse.close()
                throw GeoBlockingException()
            }
            else -> {
                authPageResponse.close()
                throw AuthenticationException("Something is wrong with auth page")
            }
        }
    }

    @Throws(IOException::class, AuthenticationException::class, InvalidAuthenticationPinException::class,
            DeviceAlreadyConnectedToDifferentSubscriberException::class, DateTimeException::class,
            DeviceLimitReachedException::class, GeoBlockingException::class, AutoProvisioningDisabledException::class,
            ContentNotUsersFavorite::class, DrmException::class, InvalidPinException::class,
            ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class, RestApiException::class,
            SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class)
    private fun fetchAuthenticationResult(oAuthConsumer: OAuthConsumerDto): AuthenticationResultDto {
        val loginResponse: Response = authenticationRemoteRepository.login(oAuthConsumer)
        if (!loginResponse.isSuccessful) {
            val restApiException = ApiErrorMapper.buildRestApiException(
                    loginResponse.code,
                    loginResponse.message,
                    loginResponse.body,
            )
            throw restApiException
        }
        // The request token is cleared only after a successful login, so a failed attempt keeps it
        // for the next authenticate call.
        authenticationLocalRepository.clearRequestToken()
        val loginResponseBodyAsString = loginResponse.body!!.string()
        applyTokenResponse(oAuthConsumer, loginResponseBodyAsString)
        // Fields are read by position, not by key: for a body a=T&b=S&c=G&d=E, applyTokenResponse
        // sets token T and secret S, and this yields guidSessionId G and erpId E; fewer than four
        // parts throws ArrayIndexOutOfBoundsException.
        val responseParts = loginResponseBodyAsString.split("&").toTypedArray()
        val guidSessionId = responseParts[2].split("=").toTypedArray()[1]
        val erpId = responseParts[3].split("=").toTypedArray()[1]
        return AuthenticationResultDto(oAuthConsumer, erpId, guidSessionId)
    }

    // parse the string from request token response into a DTO object
    private fun parseRequestToken(tokenResponse: String): RequestTokenDto {
        val responseParts = tokenResponse.split("&")
        val tokenExpirationInMillis = responseParts[2].split("=").toTypedArray()
        // The third pair's value is treated as seconds from now: for x=T&y=S&z=3600 the expiration
        // becomes the current time plus 3,600,000 ms.
        val expirationMoment: Long = TimeUnit.SECONDS.toMillis(tokenExpirationInMillis[1].toLong()) + System.currentTimeMillis()
        return RequestTokenDto(
                responseParts[0].split("=").toTypedArray()[1],
                responseParts[1].split("=").toTypedArray()[1],
                expirationMoment,
        )
    }

    // read response values from login response en copy them in the oAuthConsumer
    private fun applyTokenResponse(oAuthConsumer: OAuthConsumerDto, responseBody: String) {
        val responseParts = responseBody.split("&")
        // Replaces the request token held in the shared consumer with the first two values of the
        // login response, and this is the pair that AuthenticationResultDto then carries.
        oAuthConsumer.token = responseParts[0].split("=")[1]
        oAuthConsumer.tokenSecret = responseParts[1].split("=")[1]
    }
}
