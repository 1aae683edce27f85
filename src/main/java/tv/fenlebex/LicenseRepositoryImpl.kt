/*
 * Stores a licensed flag per service name in the database and answers lookups for one service.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

class LicenseRepositoryImpl @Inject constructor(
    private val appDatabase: AppDatabase
) : LicenseProvider {

    override fun setLicenses(licenses: Map<LicenseServiceName, Boolean>) {
        // Each map entry becomes one LicenseStatus of service name and flag, and all are upserted
        // together.
        val licenseStatusList = licenses.entries.map { LicenseStatus(it.key, it.value) }
        appDatabase.licenseDao.upsertLicenseEntities(licenseStatusList)
    }

    override fun isServiceLicensed(serviceName: LicenseServiceName): Boolean =
        appDatabase.licenseDao.hasLicense(serviceName) ?: false
}
