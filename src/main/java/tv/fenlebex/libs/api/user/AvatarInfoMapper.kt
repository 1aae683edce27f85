/*
 * Converts an avatar DTO to UiAvatarInfo, copying id, name and resource link, with the fourth
 * argument fixed to false.
 */
package tv.fenlebex.libs.api.user

import io.reactivex.functions.Function

import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.base.model.UiAvatarInfo

object AvatarInfoMapper: Function<AvatarDto, UiAvatarInfo> {
    override fun apply(it: AvatarDto): UiAvatarInfo {
        return UiAvatarInfo(it.avatarId, it.name, it.resourceLink, false)
    }
}
