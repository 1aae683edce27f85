/*
 * Fetches the minimum and maximum user PIN lengths from ApiManager, with each request subscribed
 * on the io scheduler; the two calls are independent and can be made in any order.
 */
package tv.fenlebex.libs.api.configuration

import javax.inject.Inject
import tv.fenlebex.libs.api.ApiManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ConfigProvider @Inject constructor(private val apiManager: ApiManager) {

    fun getMaxUserPinLength(): Single<Int> {
        return apiManager
                .getMaxUserPinLength()
                .subscribeOn(Schedulers.io())
    }

    fun getMinUserPinLength(): Single<Int> {
        return apiManager
                .getMinUserPinLength()
                .subscribeOn(Schedulers.io())
    }

}
