/*
 * Selects the first UserDto whose defaultUser flag is set, as an RxJava Function usable in map; it
 * throws NoSuchElementException when none is set.
 */
package tv.fenlebex.libs.api.authenticate

import tv.fenlebex.api.data.dto.UserDto
import io.reactivex.functions.Function

object DefaultUserSelector : Function<List<UserDto>, UserDto> {
    override fun apply(usersDtos: List<UserDto>): UserDto {
        return usersDtos.first { it.defaultUser }
    }
}
