/*
 * Declares the contract for signing in with an auth code, checking a user's PIN by type and
 * reading the session's region tokens.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.AuthenticationResultDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.api.data.remote.rest.api.serialization.RegionTokens

interface AuthenticationService {
    fun authenticate(authCode: String): AuthenticationResultDto
    fun verifyPin(user: UserDto, pin: String, pinType: PinType): Boolean
    fun getSession(): RegionTokens
}
