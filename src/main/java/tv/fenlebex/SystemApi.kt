/*
 * Retrofit endpoint definitions for stream options, per-region languages, translations and service
 * status. Each method returns an unexecuted Call, which the caller must execute or enqueue.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.messaging.messages.StreamInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.ServiceStatus
import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.Path

public interface SystemApi {
    @GET("/pn/options")
    public fun getOptions(): Call<List<StreamInfo>>

    /**
     * Retrofit URL-encodes regionId and substitutes it into the path.
     */
    @GET("/restapi/rest/{regionId}/languages")
    public fun getLanguages(@Path("regionId") regionId: String): Call<List<LanguageInfo>>

    /**
     * Translations come back as a raw JsonElement, so parsing is left to the caller.
     */
    @GET("/restapi/rest/system/translations")
    public fun getTranslations(): Call<JsonElement>

    @GET("/restapi/rest/system/info")
    public fun getSystemInfo(): Call<ServiceStatus>
}
