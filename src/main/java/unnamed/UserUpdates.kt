/*
 * Mutable holder for a user's name, gender and date of birth, each nullable and null by default.
 */
package unnamed

import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import java.util.Date

interface UserUpdates {

    data class UpdatedUserInfo(
        var updatedName: String? = null,
        var updatedGender: UserGender? = null,
        var updatedDateOfBirth: Date? = null
    )
}
