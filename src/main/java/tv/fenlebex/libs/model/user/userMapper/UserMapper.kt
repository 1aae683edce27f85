/*
 * Converts a user between the REST-layer UserDto and the UI-facing UiUserProfile, copying each
 * field across. On the UI side, gender and status are held as strings. Going to the UI, they are
 * turned into strings with toString. Going back, the injected gender and status mappers match
 * those same toString values. Both constructors are called with positional arguments, so argument
 * order must follow each class's parameter order; swapping two parameters of the same type would
 * compile and silently exchange values.
 */
package tv.fenlebex.libs.model.user.userMapper

import javax.inject.Inject

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.libs.model.user.UiUserProfile
import tv.fenlebex.libs.model.user.userGenderMapper.IUserGenderMapper
import tv.fenlebex.libs.model.user.userStatusMapper.IUserStatusMapper

/**
 * Both injected mappers are used only by toSdkObject.
 */
class UserMapper @Inject constructor(
    private val userGenderMapper : IUserGenderMapper,
    private val userStatusMapper : IUserStatusMapper
) : IUserMapper {
    /**
     * A null gender stays null through the safe call. Any other gender becomes its enum toString,
     * which UserGenderMapper maps back to the same constant.
     */
    override fun toAppObject(sdkObject: UserDto): UiUserProfile {
        return UiUserProfile(
            sdkObject.id,
            sdkObject.authenticated,
            sdkObject.autoLogin,
            sdkObject.surname,
            sdkObject.nickname,
            sdkObject.address,
            sdkObject.ageRating,
            sdkObject.avatarId,
            sdkObject.avatarResourceLink,
            sdkObject.avatarImageUid,
            sdkObject.birthDate,
            sdkObject.email,
            sdkObject.gender?.toString(),
            sdkObject.languageCode,
            sdkObject.uid,
            sdkObject.videoOverWifiOnly,
            sdkObject.autoReminderTime,
            sdkObject.autoSub,
            sdkObject.autoAudio,
            sdkObject.defaultUser,
            sdkObject.lastPlayedChannelCategoryId,
            sdkObject.lastPlayedChannelId,
            sdkObject.message,
            sdkObject.name,
            sdkObject.nextProgramInfoEnabled,
            sdkObject.phoneNumber,
            sdkObject.regionId,
            sdkObject.tvRecommend,
            sdkObject.vodRecommend,
            sdkObject.userStatus.toString(),
            sdkObject.authPin,
            sdkObject.showNotifications,
            sdkObject.usePinForLogin
        )
    }

    /**
     * Gender is converted only when non-null, and an unrecognized gender string makes the whole
     * call throw. Status always goes through UserStatusMapper, so an unrecognized status becomes
     * INACTIVE instead of failing.
     */
    override fun toSdkObject(appObject: UiUserProfile): UserDto {
        return UserDto(
            appObject.id,
            appObject.uid,
            appObject.regionId,
            appObject.name,
            appObject.surname,
            appObject.nickname,
            appObject.avatarResourceLink,
            appObject.email,
            appObject.ageRating,
            appObject.birthDate,
            appObject.gender?.let { userGenderMapper.toSdkObject(it) },
            appObject.defaultUser,
            appObject.autoLogin,
            appObject.autoSub,
            appObject.autoAudio,
            appObject.autoReminderTime,
            appObject.tvRecommend,
            appObject.vodRecommend,
            appObject.phoneNumber,
            appObject.message,
            appObject.address,
            appObject.avatarId,
            appObject.avatarImageUid,
            appObject.authPin,
            userStatusMapper.toSdkObject(appObject.userStatus),
            appObject.nextProgramInfoEnabled,
            appObject.languageCode,
            appObject.videoOverWifiOnly,
            appObject.authenticated,
            appObject.lastPlayedChannelId,
            appObject.lastPlayedChannelCategoryId,
            appObject.showNotifications,
            appObject.usePinForLogin
        )
    }
}
