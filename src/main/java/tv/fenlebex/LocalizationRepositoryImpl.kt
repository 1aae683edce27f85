/*
 * Serves translated strings from an in-memory map that is swapped whole when the language changes.
 * It also stores and returns language descriptions through the DAO, after mapping API LanguageInfo
 * objects into entities.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.LanguageInfoDto
import tv.fenlebex.api.data.local.database.dao.LocalizationDao
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo
import tv.fenlebex.api.data.util.LocalizationLoader

class LocalizationRepositoryImpl @Inject constructor(
    private val resourceProvider: LocalizationLoader,
    private val localizationDao: LocalizationDao,
    private val languageInfoMapper: EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>
) : LanguageManager {

    /**
     * Loaded at construction, so localize works before any selectLanguage call.
     */
    private var localizations = resourceProvider.loadDefaultLocalization()

    override fun selectLanguage(language: String) {
        // Replaces the whole map rather than merging, so keys missing from the new language fall
        // back as in localize.
        localizations = resourceProvider.loadLocalization(language)
    }

    override fun localize(key: String): String {
        // A missing key returns the key itself: localize("menu_title") gives "menu_title" when no
        // translation exists.
        return localizations[key] ?: key
    }

    override fun updateLanguages(languageInfos: List<LanguageInfo>) {
        val languages = languageInfoMapper.toEntityList(languageInfos)
        localizationDao.insertLanguageInfos(languages)
    }

    override fun getLanguages(): List<LanguageInfoDto> {
        return localizationDao.languageInfos
    }
}
