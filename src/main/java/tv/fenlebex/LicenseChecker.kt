/*
 * Declares a lookup that reports, for each license service, whether a user has it.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

interface LicenseChecker {
    fun getLicenseAvailability(user: UserDto): Map<LicenseServiceName, Boolean>
}
