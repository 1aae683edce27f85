/*
 * Serves translations and the language list. Single-string lookups and language selection go
 * straight to the local language manager. getLanguages builds a CachedContentLoader from three
 * parts: a local loader, a remote provider whose fetched list is persisted locally, and a cache
 * entry under LANGUAGE_INFO. resetLanguage builds on setLanguage, and getLanguageName builds on
 * getLanguages.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.LanguageInfoDto
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo
import tv.fenlebex.api.data.util.CachedContentLoader
import tv.fenlebex.api.data.util.LoaderProcessId

import unnamed.IconEntry
import unnamed.Logging

class LocalizationService @Inject constructor(
    private val localizationLocalRepository: LanguageManager,
    private val localizationRemoteRepository: UserSettingsApi2,
    private val propertiesProvider: SystemPropertyReader,
    private val userRepository: UserLocalRepository,
    private val localCache: ILocalCache
) : LanguageManager2 {

    override fun localize(key: String): String = localizationLocalRepository.localize(key)

    override fun setLanguage(language: String) = localizationLocalRepository.selectLanguage(language)

    override fun resetLanguage() {
        // When the default-language property is null, no language is selected and only a log line
        // is written.
        propertiesProvider.getString(SystemProperties.DEFAULT_LANGUAGE)?.let {
            setLanguage(it)
        } ?: Logging.logger.log("Could not load default language: No default language found.")
    }

    override fun getLanguages(): List<LanguageInfoDto> {
        // The user is read once, before the loader is built, so the remote request uses whoever is
        // logged in at call time.
        val user = userRepository.getCurrentLoggedInUser()
        // load() is asserted non-null below, so a null result throws NullPointerException instead
        // of returning an empty list.
        return CachedContentLoader<List<LanguageInfoDto>>()
            .setContentLoader(object : CachedContentLoader.ContentLoader<List<LanguageInfoDto>> {
                override fun load(): List<LanguageInfoDto> {
                    return localizationLocalRepository.getLanguages()
                }
            })
            .setContentProvider(object : CachedContentLoader.ContentProvider<List<LanguageInfo>>() {
                override fun requestData(): IconEntry<Long, List<LanguageInfo>> {
                    return localizationRemoteRepository.getUserSubscriptions(user)
                }

                override fun persistContent(content: List<LanguageInfo>) {
                    localizationLocalRepository.updateLanguages(content)
                }

                override fun getProcessId(): LoaderProcessId {
                    return LoaderProcessId.LOAD_LANGUAGES
                }
            })
            .setCache(localCache, LocalCacheKey.LANGUAGE_INFO)
            .load()!!
    }

    /**
     * Each call runs getLanguages again, so each lookup goes through the loader. The match
     * compares against label: for "fr", an entry labelled "fr" gives "fr"; with no such entry, the
     * default's label; with no default either, "fr" itself.
     */
    override fun getLanguageName(languageCode: String): String {
        val languages = getLanguages()

        // Falls back to the default language's label, then to the given code.
        return languages.find { it.label == languageCode }?.label
            ?: languages.find { it.isDefault }?.label
            ?: languageCode
    }
}
