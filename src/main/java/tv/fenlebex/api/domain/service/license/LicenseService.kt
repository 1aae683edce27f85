/*
 * Answers license queries by passing the service name straight to an injected LicenseChecker2 and
 * returning its Boolean unchanged. This class keeps no cache, so every call reaches the checker.
 */
package tv.fenlebex.api.domain.service.license

import javax.inject.Inject

import tv.fenlebex.LicenseChecker2
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

class LicenseService @Inject constructor(
    private val licenseRepository: LicenseChecker2) : ILicenseService
{
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class)
    override fun isServiceLicensed(licenseServiceName: LicenseServiceName): Boolean
    {
        return licenseRepository.isServiceLicensed(licenseServiceName)
    }
}
