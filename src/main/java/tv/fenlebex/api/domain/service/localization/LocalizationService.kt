/*
 * Resolves each key by delegating to an injected LanguageManager2 and returning its string
 * unchanged.
 */
package tv.fenlebex.api.domain.service.localization

import javax.inject.Inject

import tv.fenlebex.LanguageManager2

class LocalizationService @Inject constructor(
    private val localizationRepository: LanguageManager2) : ILocalizationService
{
    override fun localize(key: String): String
    {
        return localizationRepository.localize(key)
    }
}
