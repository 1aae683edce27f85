/*
 * Reports the system service available when fetching translations returns a body with non-null
 * translations.
 */
package tv.fenlebex

import javax.inject.Inject

class SystemServiceAvailability @Inject constructor(
    private val systemRestApi: SystemApi
) : RestCallExecutor(), AvailabilityService {

    override fun isServiceAvailable(): Boolean {
        return callForBody(systemRestApi.getTranslations()).translations != null
    }
}
