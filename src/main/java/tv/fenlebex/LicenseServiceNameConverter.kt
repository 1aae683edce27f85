/*
 * Converts a LicenseServiceName to and from its enum constant name, and passes null through
 * unchanged in both directions.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

class LicenseServiceNameConverter {

    fun serviceNameToString(licenseServiceName: LicenseServiceName?): String? {
        return licenseServiceName?.name
    }

    fun toLicenseServiceName(licenseName: String?): LicenseServiceName? {
        if (licenseName != null)
            // valueOf needs an exact, case-sensitive constant name. Any other string throws
            // IllegalArgumentException.
            return LicenseServiceName.valueOf(licenseName)
        return null
    }
    
}
