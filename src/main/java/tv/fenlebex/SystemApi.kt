package tv.fenlebex

import tv.fenlebex.api.data.remote.messaging.messages.StreamInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.ServiceStatus
import com.google.gson.JsonElement as fz1
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.Path as u14

public interface SystemApi {
    /**
     * This path sits outside /restapi/rest, unlike the other endpoints.
     */
    @h14("/pn/options")
    public fun getOptions(): oz3<List<StreamInfo>>

    /**
     * The {regionId} placeholder must match the name given on the parameter.
     */
    @h14("/restapi/rest/{regionId}/languages")
    public fun getLanguages(@u14("regionId") regionId: String): oz3<List<LanguageInfo>>

    @h14("/restapi/rest/system/translations")
    public fun getTranslations(): oz3<fz1>

    @h14("/restapi/rest/system/info")
    public fun getSystemInfo(): oz3<ServiceStatus>
}
