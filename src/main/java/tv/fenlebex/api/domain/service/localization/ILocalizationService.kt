/*
 * Contract that maps a key to its localized text.
 */
package tv.fenlebex.api.domain.service.localization

interface ILocalizationService
{
    fun localize(key: String): String
}
