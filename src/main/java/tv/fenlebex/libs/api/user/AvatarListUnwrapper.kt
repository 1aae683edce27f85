package tv.fenlebex.libs.api.user

import io.reactivex.functions.Function

import tv.fenlebex.api.data.dto.AvatarDto

/**
 * The input list itself is returned as the Iterable, not a copy.
 */
object AvatarListUnwrapper: Function<List<AvatarDto>, Iterable<AvatarDto>>{
    // thanks to it we can get flattened observable from a list
    override fun apply(it: List<AvatarDto>): Iterable<AvatarDto> {
        return it
    }
}
