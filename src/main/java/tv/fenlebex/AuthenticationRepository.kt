/*
 * Runs the account and device-authentication calls against the middleware whose base address comes
 * from the MIDDLEWARE_ADDRESS system property. Most methods join that address and a fixed path
 * into a URL. Each of those sends its request on a new OkHttp client: one with an OAuth signing
 * interceptor fed the full consumer credentials, one with a provisioning interceptor fed only the
 * consumer key and secret, or a plain client with no interceptor. These methods hand back the raw
 * OkHttp Response, which the caller must close. PIN checks instead go through the Retrofit
 * AuthenticationRestApi and the inherited callForResponse.
 */
package tv.fenlebex

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import tv.fenlebex.api.data.dto.OAuthConsumerDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.AuthenticationException
import tv.fenlebex.api.data.exceptions.AutoProvisioningException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.api.data.remote.rest.interceptors.OAuthInterceptor
import tv.fenlebex.api.data.remote.rest.interceptors.ProvisioningInterceptor

/**
 * Service class to communicate with backend for methods related to account.
 */
internal class AuthenticationRepository @Inject constructor(
  private val authenticationRestApi: AuthenticationRestApi,
  private val propertiesProvider: SystemPropertyReader,
  private val deviceLocalRepository: DeviceLocalRepository
): RestCallExecutor(),
  AuthService {

  /**
   * Paths appended to the middleware address: provisionAccount uses DEVICE_TOKENS_PATH,
   * refreshSession uses REQUEST_TOKEN_PATH, loginWithAuthCode uses AUTHORIZE_PATH and login uses
   * ACCESS_TOKEN_PATH.
   */
  companion object {
    const val REQUEST_TOKEN_PATH: String = "/restapi/oauth/request_token"
    const val AUTHORIZE_PATH: String = "/restapi/oauth/authorize"
    const val ACCESS_TOKEN_PATH: String = "/restapi/oauth/access_token"
    const val DEVICE_TOKENS_PATH: String = "/restapi/oauth/get_tokens_for_device"
  }

  /**
   * Passes all four consumer values to the signing interceptor, whereas the provisioning client
   * gets no token secret.
   */
  private fun createAuthenticatedClient(consumer: OAuthConsumerDto): OkHttpClient {
    val authInterceptor: OAuthInterceptor = OAuthInterceptor.Builder()
      .consumerKey(consumer.consumerKey)
      .consumerSecret(consumer.consumerSecret)
      .token(consumer.token)
      .tokenSecret(consumer.tokenSecret)
      .build()
    // A new client is built on each call, so no connection pool or interceptor state is shared
    // between requests.
    return OkHttpClient.Builder().addInterceptor(authInterceptor).build()
  }

  private fun createProvisioningClient(consumer: OAuthConsumerDto): OkHttpClient {
    val provisioningInterceptor: ProvisioningInterceptor = ProvisioningInterceptor.Builder()
      .consumerKey(consumer.consumerKey)
      .consumerSecret(consumer.consumerSecret)
      .token("")
      .build()
    return OkHttpClient.Builder().addInterceptor(provisioningInterceptor).build()
  }

  @Throws(RestApiException::class)
  override fun verifyPin(
    user: UserDto,
    pin: String,
    pinType: PinType
  ): Boolean {
    val params: MutableMap<String, String> = hashMapOf()
    params["pin"] = pin
    params["pin_type"] = pinType.toString().lowercase(Locale.ROOT)
    val response = callForResponse(
        authenticationRestApi.validateAccess(user.regionId, user.id, params, user.id)
    )

    // Returns true only when the limit of the second element of the pair from callForResponse
    // equals 200, and false for any other value.
    return response.second.limit == HttpURLConnection.HTTP_OK
  }

  @Throws(AutoProvisioningException::class)
  override fun provisionAccount(consumer: OAuthConsumerDto): Response {
    // Every colon is stripped from the Ethernet MAC address before it is sent as device_uid.
    val url: String = propertiesProvider.getString(
        SystemProperties.MIDDLEWARE_ADDRESS
    ) + DEVICE_TOKENS_PATH + "?device_uid=" + deviceLocalRepository.getEthMacAddress().replace(":",
        ""
    )
    val request: Request = Request.Builder()
      .url(url)
      .get()
      .build()
    // A network IOException is rethrown as an AutoProvisioningException built from it.
    try {
      return createProvisioningClient(consumer).newCall(request).execute()
    } catch (ex: IOException) {
      throw AutoProvisioningException(ex)
    }
  }

  @Throws(IOException::class)
  override fun refreshSession(consumer: OAuthConsumerDto): Response {
    // OkHttp requires a body for POST, so a request with no content is sent.
    val body: RequestBody = "".toRequestBody("".toMediaTypeOrNull())
    // Unlike provisionAccount, this identifies the device by getDeviceId rather than the MAC
    // address.
    val url: String = propertiesProvider.getString(
        SystemProperties.MIDDLEWARE_ADDRESS
    ) + REQUEST_TOKEN_PATH + "?device_uid=" + deviceLocalRepository.getDeviceId()
    val request: Request = Request.Builder()
      .url(url)
      .post(body)
      .build()
    // IOExceptions are not wrapped here and reach the caller as declared.
    return createProvisioningClient(consumer).newCall(request).execute()
  }

  @Throws(AuthenticationException::class)
  override fun loginWithAuthCode(
    consumer: OAuthConsumerDto,
    authCode: String
  ): Response {
    // The token, consumer key and auth code are concatenated into the query string as given.
    val url: String = propertiesProvider.getString(
        SystemProperties.MIDDLEWARE_ADDRESS
    ) + AUTHORIZE_PATH + "?oauth_token=" + consumer.token + "&consumer_key=" + consumer
      .consumerKey + "&auth_pin=" + authCode
    val request: Request = Request.Builder()
      .url(url)
      .get()
      .build()
    try {
      // Plain client with no interceptor, so this request is not OAuth-signed.
      return OkHttpClient.Builder().build().newCall(request).execute()
    } catch (ex: IOException) {
      throw AuthenticationException(ex)
    }
  }

  @Throws(AuthenticationException::class)
  override fun login(consumer: OAuthConsumerDto): Response {
    val body: RequestBody = "".toRequestBody("".toMediaTypeOrNull())
    val url: String = propertiesProvider.getString(
        SystemProperties.MIDDLEWARE_ADDRESS
    ) + ACCESS_TOKEN_PATH
    val request: Request = Request.Builder()
      .url(url)
      .post(body)
      .build()
    try {
      return createAuthenticatedClient(consumer).newCall(request).execute()
    } catch (ex: Exception) {
      throw AuthenticationException("Error while getting access token")
    }
  }
}
