/*
 * Converts UserStatus to and from its constant name, passing null through in both directions; a
 * name that matches no constant makes valueOf throw IllegalArgumentException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.UserStatus

/**
 * Represents the user status enum converter.
 */
internal class UserStatusConverter {
  fun statusToString(status: UserStatus?): String? = status?.name

  fun statusFromString(status: String?): UserStatus? = status?.let { UserStatus.valueOf(status) }
}
