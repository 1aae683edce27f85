package tv.fenlebex

import tv.fenlebex.api.data.dto.RequestTokenDto

interface AuthenticationLocalRepository {
    /**
     * The return type is non-null, so a missing token cannot be signalled by null.
     */
    fun getRequestToken(): RequestTokenDto
    fun setRequestToken(requestToken: RequestTokenDto)
    fun clearRequestToken()
}
