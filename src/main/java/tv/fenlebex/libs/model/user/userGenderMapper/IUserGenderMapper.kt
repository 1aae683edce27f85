/*
 * Contract for converting between a gender string and UserGender.
 */
package tv.fenlebex.libs.model.user.userGenderMapper

import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import tv.fenlebex.libs.model.IMapper

interface IUserGenderMapper : IMapper<String, UserGender>
