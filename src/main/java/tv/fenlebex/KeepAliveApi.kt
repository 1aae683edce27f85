/*
 * Retrofit endpoints taking a full URL: one parses a TimedLink, the other ignores the body.
 */
package tv.fenlebex

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink

interface KeepAliveApi {

    @GET
    fun getTimedLink(@Url url: String): Call<TimedLink>

    @GET
    fun keepAlive(@Url url: String): Call<Void>
}
