/*
 * Contract for the user's language. It lists the available languages and their names, sets or
 * resets the current language, and localizes keys. The lookups may throw when no user is
 * authenticated or logged in, or when the thread is interrupted.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.LanguageInfoDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

interface LanguageManager2 {
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getLanguages(): List<LanguageInfoDto>
    fun setLanguage(language: String)
    fun resetLanguage()
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getLanguageName(languageCode: String): String
    fun localize(key: String): String
}
