/*
 * Exposes sign-in, PIN, user and session operations as RxJava types by delegating to ApiManager,
 * and applies subscribeOn(Schedulers.io()) so the upstream work starts on the io scheduler
 * whatever thread subscribes. Calls that return a profile convert the UserDto through the injected
 * IUserMapper via mapUiUserProfile, and getDefaultUser first narrows the user list with
 * DefaultUserSelector. switchUser alone bypasses ApiManager and calls the SDK's user service
 * directly.
 */
package tv.fenlebex.libs.api.authenticate

import javax.inject.Inject
import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.model.user.UiUserProfile
import tv.fenlebex.libs.model.user.userMapper.IUserMapper
import io.reactivex.Completable
import kotlin.Unit
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Wraps ApiManager calls for sign-in, PIN and user handling; most results go through .subscribeOn(Schedulers.io())
 * before they are returned.
 */
class AuthProvider @Inject constructor(
        private val apiManager: ApiManager,
        private val userMapper: IUserMapper,
        private val fenlebexSDK: IFenlebexSDK) {

    fun signOut(): Single<Unit> {
        return apiManager
                .signOut()
                .subscribeOn(Schedulers.io())
    }

    fun setAutoLogin(autoLoginEnabled: Boolean): Single<Unit> {
        return apiManager
                .setAutoLogin(autoLoginEnabled)
                .subscribeOn(Schedulers.io())
    }

    fun loginUser(userID: String, pin: String?): Single<Boolean> {
        return apiManager
                .loginUser(userID, pin)
                .subscribeOn(Schedulers.io())
    }

    fun authenticateUser(authCode: String): Single<Unit> {
        return apiManager
                .authenticateUser(authCode)
                .subscribeOn(Schedulers.io())
    }

    fun isAnyUserAuthenticated(): Single<Boolean> {
        return apiManager
                .isAnyUserAuthenticated()
                .subscribeOn(Schedulers.io())
    }

    fun validateAsCurrentParentalPin(pin: String): Single<Boolean> {
        return apiManager
                .validateAsCurrentParentalPin(pin)
                .subscribeOn(Schedulers.io())
    }

    fun setPin(newPin: String, pinType: PinType): Single<Unit> {
        return apiManager
                .setPin(newPin, pinType)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the Completable from ApiManager as is, with no .subscribeOn(Schedulers.io()).
     */
    fun deleteUser(userId: String): Completable {
        return apiManager.deleteUser(userId)
    }

    /**
     * Runs synchronously on the caller's thread and returns nothing, so unlike the Rx methods any
     * exception from the user service propagates directly to the caller.
     */
    fun switchUser() {
        fenlebexSDK.userService().switchUser()
    }

    fun logoutCurrentUser(): Single<Unit> {
        return apiManager.logoutCurrentUser()
                .subscribeOn(Schedulers.io())
    }

    /**
     * subscribeOn sits after map but still governs where the whole chain is subscribed, so the
     * ApiManager request is started on the io scheduler.
     */
    fun getCurrentLoggedInUser(): Single<UiUserProfile> {
        return apiManager.getCurrentLoggedInUser()
                .map(this::mapUiUserProfile)
                .subscribeOn(Schedulers.io())
    }

    fun getDefaultUser(): Single<UiUserProfile> {
        // If no user in the list has defaultUser set, DefaultUserSelector throws
        // NoSuchElementException, which map delivers as the Single's error instead of a profile.
        return apiManager.getUsers()
                .map(DefaultUserSelector)
                .map(this::mapUiUserProfile)
                .subscribeOn(Schedulers.io())
    }

    fun validateAsCurrentProfilePin(pin: String): Single<Boolean> {
        // Unlike the other methods here, this result is returned without .subscribeOn(Schedulers.io()).
        return apiManager.validateAsCurrentProfilePin(pin)
    }

    /**
     * Public so both profile-returning methods can pass it to map as a method reference.
     */
    fun mapUiUserProfile(user: UserDto): UiUserProfile = userMapper.toAppObject(user)
}
