/*
 * One device of a user: numeric user and device ids, a nullable name, description, model, type and
 * UID, a registration timestamp and a firstScreen flag.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.UserDeviceType

class UserDeviceDto(
        val userId: Long,
        val userName: String?,
        val id: Long,
        val description: String?,
        val model: String?,
        val userDeviceType: UserDeviceType?,
        val UID: String?,
        val registrationTimestamp: Long,
        val firstScreen: Boolean
)
