/*
 * Keeps one set of license records, looked up by service name.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.LicenseStatus as LicenseEntity
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName

interface LicenseDao {

    fun hasLicense(licenseServiceName: LicenseServiceName): Boolean?

    fun insertLicenses(entities: List<LicenseEntity>)

    fun deleteLicenses()

    /**
     * Despite the name, this deletes every license before inserting, so licenses missing from the
     * list are lost.
     */
    fun upsertLicenseEntities(licenseEntities: List<LicenseEntity>) {
        deleteLicenses()
        insertLicenses(licenseEntities)
    }

    fun getLicense(licenseServiceName: LicenseServiceName): LicenseEntity?
}
