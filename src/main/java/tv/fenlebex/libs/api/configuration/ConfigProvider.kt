package tv.fenlebex.libs.api.configuration

import javax.inject.Inject
import tv.fenlebex.libs.api.ApiManager
import unnamed.s42
import unnamed.v72

/**
 * Gives the user PIN length bounds from ApiManager; the minimum and maximum come from separate
 * calls.
 */
class ConfigProvider @Inject constructor(private val apiManager: ApiManager) {

    fun getMaxUserPinLength(): s42<Int> {
        return apiManager
                .getMaxUserPinLength()
                .l(v72.b)
    }

    fun getMinUserPinLength(): s42<Int> {
        return apiManager
                .getMinUserPinLength()
                .l(v72.b)
    }

}
