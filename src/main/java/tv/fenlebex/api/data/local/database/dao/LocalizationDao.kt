/*
 * Holds the language list as one block: languageInfos reads it, and insertLanguageInfos clears and
 * rewrites it, so an empty list leaves no languages.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.LanguageDetails as LanguageInfoEntity
import tv.fenlebex.api.data.dto.LanguageInfoDto

interface LocalizationDao {

    val languageInfos: List<LanguageInfoDto>

    fun deleteLanguageInfos()

    fun insertLanguageInfoEntities(entities: List<LanguageInfoEntity>)

    fun insertLanguageInfos(languageInfoEntityList: List<LanguageInfoEntity>) {
        deleteLanguageInfos()
        insertLanguageInfoEntities(languageInfoEntityList)
    }
}
