package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

class LicenseStatus(
    val licenseServiceName: LicenseServiceName,
    isLicensed: Boolean
) {

    /**
     * Only licensed can change after construction; its setter just stores the value.
     */
    var licensed = isLicensed
        set(licensed) {
            field = licensed
        }

}
