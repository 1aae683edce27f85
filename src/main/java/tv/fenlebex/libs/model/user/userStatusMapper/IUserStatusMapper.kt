/*
 * Contract for converting between a status string and UserStatus.
 */
package tv.fenlebex.libs.model.user.userStatusMapper

import tv.fenlebex.api.data.remote.rest.api.serialization.UserStatus
import tv.fenlebex.libs.model.IMapper

interface IUserStatusMapper : IMapper<String, UserStatus>
