/*
 * Exposes parental-control toggling and status observation from ApiManager as Singles subscribed
 * on the IO scheduler. Observers are plain Kotlin functions, and the add and remove calls forward
 * the given function unchanged. Nothing runs until a returned Single is subscribed.
 */
package tv.fenlebex.libs.api.parentalcontroll

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

import tv.fenlebex.libs.api.ApiManager

class ParentalControlProvider @Inject constructor(private val apiManager: ApiManager) {

    fun addParentalControlStatusObserver(
        parentalControlEnabled: (Boolean) -> Unit
    ): Single<Unit> = apiManager.addParentalControlStatusObserver(parentalControlEnabled).subscribeOn(Schedulers.io())

    /**
     * The pin is forwarded unchanged, and this class does no checking of it.
     */
    fun disableParentalControl(pin: String): Single<String> =
        apiManager.disableParentalControl(pin).subscribeOn(
            Schedulers.io()
        )

    fun enableParentalControl(): Single<String> =
        apiManager.enableParentalControl().subscribeOn(
            Schedulers.io()
        )

    fun removeParentalControlStatusObserver(
        parentalControlEnabled: (Boolean) -> Unit
    ): Single<Unit> =
        apiManager.removeParentalControlStatusObserver(parentalControlEnabled).subscribeOn(
            Schedulers.io()
        )

}
