package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.LicenseEntity
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

internal interface LicenseDao {

    /**
     * The result is nullable, so callers must handle null separately from false.
     */
    fun hasLicense(licenseServiceName: LicenseServiceName): Boolean?

    fun insertLicenses(entities: List<LicenseEntity>)

    fun clearLicenses()

    /**
     * This replaces every license, not just the ones present in the list.
     */
    fun upsertLicenseEntities(licenseEntities: List<LicenseEntity>) {
        clearLicenses()
        insertLicenses(licenseEntities)
    }

    fun getLicense(licenseServiceName: LicenseServiceName): LicenseEntity?
}
