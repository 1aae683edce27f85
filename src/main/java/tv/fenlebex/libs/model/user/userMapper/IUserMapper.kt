/*
 * Contract for converting between UiUserProfile and the UserDto transfer type.
 */
package tv.fenlebex.libs.model.user.userMapper

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.libs.model.IMapper
import tv.fenlebex.libs.model.user.UiUserProfile

interface IUserMapper : IMapper<UiUserProfile, UserDto>
