package tv.fenlebex

import tv.fenlebex.api.data.dto.LanguageInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo

interface LanguageManager {

    /**
     * Returns DTOs, while updateLanguages takes the serialized LanguageInfo form.
     */
    fun getLanguages(): List<LanguageInfoDto>
    fun updateLanguages(languageInfos: List<LanguageInfo>)
    fun selectLanguage(language: String)

    /**
     * Returns a localized string.
     *
     * @param key a key to localize
     * @return localized string
     */
    fun localize(key: String): String

}
