/*
 * Converts status strings into UserStatus values by exact match against each constant's toString
 * result; unknown input never throws.
 */
package tv.fenlebex.libs.model.user.userStatusMapper

import tv.fenlebex.api.data.remote.rest.api.serialization.UserStatus

class UserStatusMapper : IUserStatusMapper {
    override fun toAppObject(sdkObject: UserStatus): String {
        TODO("Not yet implemented")
    }

    /**
     * Matching is case-sensitive String equality, so an empty or differently cased string reaches
     * the else branch.
     */
    override fun toSdkObject(appObject: String): UserStatus  {
        return when (appObject) {
            UserStatus.ACTIVE.toString() -> UserStatus.ACTIVE
            UserStatus.INACTIVE.toString() -> UserStatus.INACTIVE
            UserStatus.PROSPECTIVE.toString() -> UserStatus.PROSPECTIVE
            // Unknown values fall back to inactive
            else -> UserStatus.INACTIVE
        }
    }
}
