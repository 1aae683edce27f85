package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

class LicenseStatus(
    val licenseServiceName: LicenseServiceName,
    isLicensed: Boolean
) {

    /**
     * Only isLicensed can change after construction; its setter just stores the value.
     */
    var isLicensed = isLicensed
        set(licensed) {
            field = licensed
        }

}
