package tv.fenlebex.libs.api.authenticate

import javax.inject.Inject
import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.model.user.UiUserProfile
import tv.fenlebex.libs.model.user.userMapper.IUserMapper
import io.reactivex.Completable as i42
import kotlin.Unit as l82
import io.reactivex.Single as s42
import io.reactivex.schedulers.Schedulers

/**
 * Wraps ApiManager calls for sign-in, PIN and user handling; most results go through .subscribeOn(Schedulers.io())
 * before they are returned.
 */
class AuthProvider @Inject constructor(
        private val apiManager: ApiManager,
        private val userMapper: IUserMapper,
        private val fenlebexSDK: IFenlebexSDK) {

    fun signOut(): s42<l82> {
        return apiManager
                .signOut()
                .subscribeOn(Schedulers.io())
    }

    fun setAutoLogin(autoLoginEnabled: Boolean): s42<l82> {
        return apiManager
                .setAutoLogin(autoLoginEnabled)
                .subscribeOn(Schedulers.io())
    }

    fun loginUser(userID: String, pin: String?): s42<Boolean> {
        return apiManager
                .loginUser(userID, pin)
                .subscribeOn(Schedulers.io())
    }

    fun authenticateUser(authCode: String): s42<l82> {
        return apiManager
                .authenticateUser(authCode)
                .subscribeOn(Schedulers.io())
    }

    fun isAnyUserAuthenticated(): s42<Boolean> {
        return apiManager
                .isAnyUserAuthenticated()
                .subscribeOn(Schedulers.io())
    }

    fun validateAsCurrentParentalPin(pin: String): s42<Boolean> {
        return apiManager
                .validateAsCurrentParentalPin(pin)
                .subscribeOn(Schedulers.io())
    }

    fun setPin(newPin: String, pinType: PinType): s42<l82> {
        return apiManager
                .setPin(newPin, pinType)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the i42 from ApiManager as is, with no .subscribeOn(Schedulers.io()).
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
                .subscribeOn(Schedulers.io())
    }

    fun getCurrentLoggedInUser(): s42<UiUserProfile> {
        return apiManager.getCurrentLoggedInUser()
                .map(this::mapUiUserProfile)
                .subscribeOn(Schedulers.io())
    }

    fun getDefaultUser(): s42<UiUserProfile> {
        return apiManager.getUsers()
                .map(DefaultUserSelector)
                .map(this::mapUiUserProfile)
                .subscribeOn(Schedulers.io())
    }

    fun validateAsCurrentProfilePin(pin: String): s42<Boolean> {
        // Unlike the other methods here, this result is returned without .subscribeOn(Schedulers.io()).
        return apiManager.validateAsCurrentProfilePin(pin)
    }

    fun mapUiUserProfile(user: UserDto): UiUserProfile = userMapper.toAppObject(user)
}
