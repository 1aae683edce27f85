package tv.fenlebex

import unnamed.fz1
import unnamed.h14
import unnamed.oz3
import unnamed.u14
import unnamed.z14

interface AccessFeaturesApi {

    /**
     * The names in braces must match the strings given to the parameter annotations.
     */
    @h14("/restapi/rest/{regionId}/{userId}/access/features")
    fun getAccessFeatures(@u14("regionId") regionId: String, @u14("userId") userId: String, @z14 tag: String): oz3<fz1>
}
