/*
 * Turns a failed HTTP response into an exception. buildRestApiException reads the first entry of
 * the body's "errors" array and passes its code to throwForErrorCode, which throws on every
 * branch. A parsable body therefore ends in a thrown typed exception. A null body or a
 * JSONException while parsing instead yields a generic RestApiException, which is returned for the
 * caller to throw.
 */
package tv.fenlebex

import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import tv.fenlebex.api.data.exceptions.AutoProvisioningDisabledException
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
import com.google.gson.Gson
import timber.log.Timber
import com.google.gson.internal.Primitives

/**
 * Maps error responses to exceptions; known error codes in the body are thrown as typed exceptions.
 */
object ApiErrorMapper {

    /**
     * Returns only for a null body or a JSONException during parsing, with a message such as "Not
     * Found(404)" for message "Not Found" and code 404. Otherwise throwForErrorCode throws inside
     * the try, and since only JSONException is caught, that exception reaches the caller.
     */
    fun buildRestApiException(responseCode: Int, message: String, errorBody: ResponseBody?): RestApiException {

        try {
            if (errorBody == null) {
                return RestApiException(message + "(" + responseCode + ")", responseCode)
            }

            // OkHttp's string() reads the body fully and closes it, so the body can be read only
            // once.
            val bodyAsString = errorBody.string()
            val jsonObject = JSONObject(bodyAsString)
            // A missing "errors" key, or an empty array at get(0), raises JSONException and falls
            // through to the generic exception below.
            val jsonArray = jsonObject.getJSONArray("errors")
            val jsonItem = jsonArray.get(0)
            val converter = Gson()
            val json: String = jsonItem.toString()
            val parsed = converter.fromJson(json, RestApiError::class.java)
            // Primitives.wrap leaves a non-primitive class unchanged, so this is a checked cast of
            // the Gson result to RestApiError.
            val restApiError: RestApiError = Primitives.wrap(RestApiError::class.java).cast(parsed)

            throwForErrorCode(restApiError.errorCode, restApiError.errorMessage)

        } catch (e: JSONException) {
            // The parse failure is only logged, and control falls through to the generic return.
            Timber.e(e)
        }
        return RestApiException(message + "(" + responseCode + ")", responseCode)
    }

    /**
     * Never returns normally. The pairs 53 and 64, 211 and 75, and 155 and 198 map to the same
     * exception type. An unknown code such as 999 with message "Oops" becomes
     * RestApiException("Oops (999)", 999), with a space before the parenthesis, unlike
     * buildRestApiException.
     */
    fun throwForErrorCode(code: Int, errorMessage: String) {
        when (code) {
            53 -> throw InvalidAuthenticationPinException("Auth pin doesn't belong to given user")
            64 -> throw InvalidAuthenticationPinException("Invalid AUTH pin")
            187 -> throw RuntimeException("Auth failed with error code: $code")
            603 -> throw RuntimeException("Authorization failed, request token should be reused from previous auth. attempt")
            15 -> throw SubscriberNotActiveException()
            418 -> throw DateTimeException()
            451 -> throw GeoBlockingException()
            210 -> throw DeviceLimitReachedException()
            66 -> throw UserDeviceConnectionNotFoundException()
            211 -> throw DeviceAlreadyConnectedToDifferentSubscriberException()
            75 -> throw DeviceAlreadyConnectedToDifferentSubscriberException()
            159 -> throw RecordingQuotaExceededException(errorMessage)
            71 -> throw ContentNotUsersFavorite()
            250 -> throw DrmException("DRM is disabled on server")
            74 -> throw AutoProvisioningDisabledException(errorMessage)
            155 -> throw InvalidPinException(errorMessage)
            198 -> throw InvalidPinException(errorMessage)
            303 -> throw ProductAlreadyPurchasedException()
            else -> throw RestApiException("$errorMessage ($code)", code)
        }
    }
}
