package tv.fenlebex.libs.api.authenticate

import javax.inject.Inject
import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.model.user.UiUserProfile
import tv.fenlebex.libs.model.user.userMapper.IUserMapper
import unnamed.i42
import unnamed.l82
import unnamed.s42
import unnamed.v72

/**
 * Wraps ApiManager calls for sign-in, PIN and user handling; most results go through .l(v72.b)
 * before they are returned.
 */
class AuthProvider @Inject constructor(
        private val apiManager: ApiManager,
        private val userMapper: IUserMapper,
        private val fenlebexSDK: IFenlebexSDK) {

    fun signOut(): s42<l82> {
        return apiManager
                .signOut()
                .l(v72.b)
    }

    fun setAutoLogin(autoLoginEnabled: Boolean): s42<l82> {
        return apiManager
                .setAutoLogin(autoLoginEnabled)
                .l(v72.b)
    }

    fun loginUser(userID: String, pin: String?): s42<Boolean> {
        return apiManager
                .loginUser(userID, pin)
                .l(v72.b)
    }

    fun authenticateUser(authCode: String): s42<l82> {
        return apiManager
                .authenticateUser(authCode)
                .l(v72.b)
    }

    fun isAnyUserAuthenticated(): s42<Boolean> {
        return apiManager
                .isAnyUserAuthenticated()
                .l(v72.b)
    }

    fun validateAsCurrentParentalPin(pin: String): s42<Boolean> {
        return apiManager
                .validateAsCurrentParentalPin(pin)
                .l(v72.b)
    }

    fun setPin(newPin: String, pinType: PinType): s42<l82> {
        return apiManager
                .setPin(newPin, pinType)
                .l(v72.b)
    }

    /**
     * Returns the i42 from ApiManager as is, with no .l(v72.b).
     */
    fun deleteUser(userId: String): i42 {
        return apiManager.deleteUser(userId)
    }

    /**
     * Goes straight to the SDK user service instead of ApiManager and returns nothing to wait on.
     */
    fun switchUser() {
        fenlebexSDK.userService().switchUser()
    }

    fun logoutCurrentUser(): s42<l82> {
        return apiManager.logoutCurrentUser()
                .l(v72.b)
    }

    fun getCurrentLoggedInUser(): s42<UiUserProfile> {
        return apiManager.getCurrentLoggedInUser()
                .h(this::mapUiUserProfile)
                .l(v72.b)
    }

    fun getDefaultUser(): s42<UiUserProfile> {
        return apiManager.getUsers()
                .h(DefaultUserSelector)
                .h(this::mapUiUserProfile)
                .l(v72.b)
    }

    fun validateAsCurrentProfilePin(pin: String): s42<Boolean> {
        // Unlike the other methods here, this result is returned without .l(v72.b).
        return apiManager.validateAsCurrentProfilePin(pin)
    }

    fun mapUiUserProfile(user: UserDto): UiUserProfile = userMapper.toAppObject(user)
}
