/*
 * Converts gender strings into UserGender values by exact match against each constant's toString
 * result.
 */
package tv.fenlebex.libs.model.user.userGenderMapper

import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender

class UserGenderMapper : IUserGenderMapper {
    override fun toAppObject(sdkObject: UserGender): String {
        TODO("Not yet implemented")
    }

    /**
     * Matching is case-sensitive; any other input, including an empty string, throws a plain
     * Exception.
     */
    override fun toSdkObject(appObject: String): UserGender {
        return when (appObject) {
            UserGender.F.toString() -> UserGender.F
            UserGender.M.toString() -> UserGender.M
            else -> { throw Exception("Invalid user gender!")}
        }
    }
}
