package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.LanguageInfoEntity
import tv.fenlebex.api.data.dto.LanguageInfoDto

internal interface LocalizationDao {

    fun getLanguageInfos(): List<LanguageInfoDto>

    fun clearLanguages()

    fun insertLanguages(entities: List<LanguageInfoEntity>)

    /**
     * This replaces all language rows. An empty list removes every language.
     */
    fun upsertLanguageInfos(languageInfoEntityList: List<LanguageInfoEntity>) {
        clearLanguages()
        insertLanguages(languageInfoEntityList)
    }
}
