package tv.fenlebex

import com.google.gson.JsonElement as fz1
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.Path as u14
import retrofit2.http.Tag as z14

interface SystemConfigRestApi {
    @h14("/restapi/rest/{regionId}/system/configuration")
    fun getSystemConfiguration(
        @u14("regionId") regionId: String, @z14 tag : String): oz3<fz1>
}
