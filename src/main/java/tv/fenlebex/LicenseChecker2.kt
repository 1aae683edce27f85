/*
 * Reports whether a named license service is licensed. Throws if no user is authenticated or the
 * thread is interrupted.
 */
package tv.fenlebex

import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

interface LicenseChecker2 {
    @Throws(NoUserAuthenticatedException::class, InterruptedException::class)
    fun isServiceLicensed(licenseServiceName: LicenseServiceName):Boolean
}
