/*
 * Base class for running Retrofit calls synchronously. Both call methods block on call.execute().
 * A non-2xx response becomes the exception from ApiErrorMapper, built from the code, message and
 * error body. A success returns the body along with the status code, the Cache-Control max-age and
 * a from-cache flag. The first method returns these as an android Pair with a Holder; the second
 * returns them in a RestResponse. Retrofit allows each Call to run only once, so a Call must be
 * cloned before it is reused.
 */
package tv.fenlebex

import android.util.Pair

import java.io.IOException

import retrofit2.Call
import retrofit2.Response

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

abstract class RestCallExecutor {
    @Throws(RestApiException::class)
    fun <T> callForResponse(call: Call<T>): Pair<T, Holder<T>> {
        val response: Response<T> = call.execute()
        val code = response.code()
        // isSuccessful covers codes 200 to 299. Any other code throws before the body or the cache
        // headers are read.
        if (!response.isSuccessful) {
            throw ApiErrorMapper.buildRestApiException(
                code,
                response.message(),
                response.errorBody()
            )
        }
        // OkHttp reports -1 when the response has no max-age directive.
        val cacheTimeSeconds = response.raw().cacheControl.maxAgeSeconds
        // A null network response means OkHttp served this response entirely from its cache.
        val isFromCache = response.raw().networkResponse == null
        val holder = Holder<T>(code, cacheTimeSeconds, isFromCache)
        return Pair.create(response.body() as T, holder)
    }

    @Throws(RestApiException::class, IOException::class, AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class, DateTimeException::class, DeviceAlreadyConnectedToDifferentSubscriberException::class, DeviceLimitReachedException::class, DrmException::class, GeoBlockingException::class, InvalidAuthenticationPinException::class, InvalidPinException::class, ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class, SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class)
    fun <T> callForBody(call: Call<T>): RestResponse<T> {
        // This is the same flow as callForResponse, but the success branch comes first and the
        // result is a single RestResponse.
        val response: Response<T> = call.execute()
        if (response.isSuccessful) {
            val cacheTimeSeconds = response.raw().cacheControl.maxAgeSeconds
            val isFromCache = response.raw().networkResponse == null
            return RestResponse(
                response.body() as T,
                response.code(),
                cacheTimeSeconds,
                isFromCache
            )
        }
        throw ApiErrorMapper
            .buildRestApiException(response.code(), response.message(), response.errorBody())
    }

    /**
     * The Long literal makes the multiplication run in Long, so large values do not overflow Int.
     * For example, 3600 gives 3,600,000 and -1 gives -1000.
     */
    fun secondsToMillis(seconds: Int): Long {
        return seconds * 1000L
    }
}
