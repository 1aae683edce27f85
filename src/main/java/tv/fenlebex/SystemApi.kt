package tv.fenlebex

import tv.fenlebex.api.data.remote.messaging.messages.StreamInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.ServiceStatus
import unnamed.fz1
import unnamed.h14
import unnamed.oz3
import unnamed.u14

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
