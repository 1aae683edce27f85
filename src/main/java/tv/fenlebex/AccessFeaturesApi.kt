package tv.fenlebex

import com.google.gson.JsonElement as fz1
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.Path as u14
import retrofit2.http.Tag as z14

interface AccessFeaturesApi {

    /**
     * The names in braces must match the strings given to the parameter annotations.
     */
    @h14("/restapi/rest/{regionId}/{userId}/access/features")
    fun getAccessFeatures(@u14("regionId") regionId: String, @u14("userId") userId: String, @z14 tag: String): oz3<fz1>
}
