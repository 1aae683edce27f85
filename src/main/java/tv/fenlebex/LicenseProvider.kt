/*
 * Contract for storing per-service license flags and checking whether one service is licensed.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

interface LicenseProvider {

    fun setLicenses(licenses: Map<LicenseServiceName, Boolean>)

    fun isServiceLicensed(serviceName: LicenseServiceName): Boolean

}
