/*
 * Contract for asking whether a named service is licensed; callers must handle interruption and
 * the missing-authenticated-user exception.
 */
package tv.fenlebex.api.domain.service.license

import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

interface ILicenseService
{
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class)
    fun isServiceLicensed(licenseServiceName: LicenseServiceName) : Boolean
}
