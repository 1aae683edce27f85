/*
 * Asks ApiManager whether a named service is licensed. The check is subscribed on the IO
 * scheduler, so the lookup runs off the subscriber's thread.
 */
package tv.fenlebex.libs.api.info

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.libs.api.ApiManager

class LicenseInfoProvider @Inject constructor(
    private val apiManager: ApiManager
) {

    fun isServiceLicensed(licenseServiceName: LicenseServiceName): Single<Boolean> =
        apiManager.isServiceLicensed(licenseServiceName).subscribeOn(Schedulers.io())
}
