package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender

/**
 * Mapper that provides the possibility to map enum [UserGender] to [String] and vice versa.
 */
class UserGenderMapper2 {
    fun toName(gender: UserGender?): String? {
        return if (null == gender) null else gender.name
    }

    fun fromName(gender: String?): UserGender? {
        // valueOf matches constant names exactly and is case-sensitive. Any non-null string that
        // is not a constant name throws IllegalArgumentException.
        return if (null == gender) null else UserGender.valueOf(gender)
    }
}
