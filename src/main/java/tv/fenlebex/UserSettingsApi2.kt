/*
 * Fetches a user's subscriptions as a Long paired with LanguageInfo items, and a translation map
 * for a language.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo
import kotlin.Pair

interface UserSettingsApi2 {
    @Throws(RestApiException::class)
    fun getUserSubscriptions(user: UserDto): Pair<Long, List<LanguageInfo>>
    @Throws(RestApiException::class)
    fun getTranslations(language: String): Map<String, String>

}
