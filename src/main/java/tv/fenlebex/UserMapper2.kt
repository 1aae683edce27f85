package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile as UserProfileDto

/**
 * Mapper for [UserDto] to/from [UserProfile].
 */
class UserMapper2 : AbstractEntityMapper<UserDto, UserProfile, UserProfileDto>() {
    /**
     * Only this direction is implemented. Fields the profile DTO does not carry are filled with
     * fixed false or null values. profileId and idRegion are stored as their toString() forms, and
     * birthDate goes through DateUtils.parseDate. The argument order must match the
     * UserProfile constructor exactly, because it is positional.
     */
    override fun toEntity(serialized: UserProfileDto, vararg args: String): UserProfile {
        return UserProfile(serialized.idProfile.toString(),
                serialized.id,
                serialized.name,
                serialized.surname,
                serialized.nickname,
                serialized.avatarImageUid,
                serialized.avatarResourceLink,
                serialized.email,
                serialized.ageRating,
                DateUtils.parseDate(serialized.birthDate),
                serialized.gender,
                serialized.isDefault,
                false,
                serialized.isAutoSub,
                serialized.isAutoAudio,
                serialized.autoReminderTime,
                serialized.isTvRecommend,
                serialized.isVodRecommend,
                serialized.phoneNum,
                serialized.message,
                serialized.address,
                serialized.idAvatar,
                serialized.authPin,
                serialized.language,
                serialized.userStatus,
                false,
                null,
                null,
                null,
                null,
                serialized.idRegion.toString(),
                false,
                false,
                false,
                null,
                null,
                false,
                false)
    }

    /**
     * fromSerialized, toEntityFromPojo and toPojo always throw IllegalStateException. Callers must map with
     * toEntity only.
     */
    override fun fromSerialized(serialized: UserProfileDto, vararg args: String): UserDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: UserDto, vararg args: String): UserProfile {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: UserProfile): UserDto {
        throw IllegalStateException("Method not implemented")
    }
}
