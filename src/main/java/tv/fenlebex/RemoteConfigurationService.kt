/*
 * Exposes remote configuration. refresh reloads it for the authenticated user's region and id, and
 * every typed getter forwards straight to the injected RemotePropertyReader. The one-argument
 * getters return the reader's nullable value, while the overloads with a default pass that default
 * through to the reader. getDouble and getString have no default overload.
 */
package tv.fenlebex

import java.io.IOException
import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import timber.log.Timber

/**
 * Service class to refresh the remote configuration and read remote properties.
 */
internal class RemoteConfigurationService @Inject constructor(
  private val configurationRemoteRepository: RegionUserRefresher,
  private val remotePropertiesProvider: RemotePropertyReader,
  private val userRepository: UserManager
) :
    PropertyStore {

  @Throws(
      IOException::class,
      NoUserAuthenticatedException::class,
      NoUserLoggedInException::class,
      RestApiException::class
  )
  /**
   * getAuthenticatedUser must succeed first; when it throws, no refresh request is made.
   */
  override fun refresh() {
    Timber.d("Refresh configuration called")

    val user: UserDto = userRepository.getAuthenticatedUser()
    // Exceptions from the refresh call propagate unchanged to the caller.
    configurationRemoteRepository.refreshRegionUser(user.regionId, user.id)
  }

  override fun getBoolean(remoteProperty: RemoteProperty): Boolean? =
    remotePropertiesProvider.getBoolean(remoteProperty)

  override fun getBoolean(remoteProperty: RemoteProperty, defaultValue: Boolean): Boolean =
    remotePropertiesProvider.getBoolean(remoteProperty, defaultValue)

  override fun getDouble(remoteProperty: RemoteProperty): Double? =
    remotePropertiesProvider.getDouble(remoteProperty)

  override fun getInt(remoteProperty: RemoteProperty): Int? =
    remotePropertiesProvider.getInt(remoteProperty)

  override fun getInt(remoteProperty: RemoteProperty, defaultValue: Int): Int =
    remotePropertiesProvider.getInt(remoteProperty, defaultValue)

  override fun getLong(remoteProperty: RemoteProperty): Long? =
    remotePropertiesProvider.getLong(remoteProperty)

  override fun getLong(remoteProperty: RemoteProperty, defaultValue: Long): Long =
    remotePropertiesProvider.getLong(remoteProperty, defaultValue)

  override fun getString(remoteProperty: RemoteProperty): String? =
    remotePropertiesProvider.getString(remoteProperty)
}
