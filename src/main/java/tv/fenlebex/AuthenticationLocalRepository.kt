package tv.fenlebex

import tv.fenlebex.api.data.dto.RequestTokenDto

interface AuthenticationLocalRepository {
    /** Null when no token is stored or it has expired. */
    fun getRequestToken(): RequestTokenDto?
    fun setRequestToken(requestToken: RequestTokenDto)
    fun clearRequestToken()
}
