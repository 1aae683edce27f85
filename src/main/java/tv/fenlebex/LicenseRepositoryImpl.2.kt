/*
 * Answers whether a named service is licensed for the authenticated user through a
 * CachedContentLoader. Its local step asks the local license store, its remote step fetches the
 * user's license map, and its persist step stores that map locally, all cached under
 * USER_LICENSES. FullResult is an alias of kotlin.Pair.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.api.data.util.CachedContentLoader
import tv.fenlebex.api.data.util.LoaderProcessId

import kotlin.Pair as FullResult

class LicenseManager @Inject constructor(
    private val licenseRemoteRepository: LicenseChecker,
    private val licenseLocalRepository: LicenseProvider,
    private val userRepository: UserManager,
    private val localCache: ILocalCache
) : LicenseChecker2 {

    override fun isServiceLicensed(licenseServiceName: LicenseServiceName): Boolean {
        // The user is read once before the loader is built, so the remote request below uses this
        // user even if it runs later.
        val user: UserDto = userRepository.getAuthenticatedUser()

        return CachedContentLoader<Boolean>()
                .setContentLoader(object : CachedContentLoader.ContentLoader<Boolean> {
                    override fun load(): Boolean {
                        return licenseLocalRepository.isServiceLicensed(licenseServiceName)
                    }
                })
                .setContentProvider(object : CachedContentLoader.ContentProvider<List<Map<LicenseServiceName, Boolean>>>() {
                    override fun persistContent(content: List<Map<LicenseServiceName, Boolean>>) {
                        // requestData always wraps one map in a single-element list, so first()
                        // takes that map; an empty list would throw NoSuchElementException.
                        licenseLocalRepository.setLicenses(content.first())
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_LICENSES
                    }

                    override fun requestData(): FullResult<Long?, List<Map<LicenseServiceName, Boolean>>> {
                        return FullResult(null, listOf(licenseRemoteRepository.getLicenseAvailability(user)))
                    }
                })
                .setCache(localCache, LocalCacheKey.USER_LICENSES)
                .load()!!
    }
}
