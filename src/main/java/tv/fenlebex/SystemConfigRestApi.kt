package tv.fenlebex

import unnamed.fz1
import unnamed.h14
import unnamed.oz3
import unnamed.u14
import unnamed.z14

interface SystemConfigRestApi {
    @h14("/restapi/rest/{regionId}/system/configuration")
    fun getSystemConfiguration(
        @u14("regionId") regionId: String, @z14 tag : String): oz3<fz1>
}
