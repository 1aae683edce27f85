package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.UserProfileDto

/**
 * Mapper for [UserDto] to/from [UserProfile].
 */
class UserMapper2 : AbstractEntityMapper<UserDto, UserProfile, UserProfileDto>() {
    /**
     * Only this direction is implemented. Fields the profile DTO does not carry are filled with
     * fixed false or null values. profileId and idRegion are stored as their toString() forms, and
     * birthDate goes through DateConverter.parseDate. The argument order must match the
     * UserProfile constructor exactly, because it is positional.
     */
    override fun toEntity(serialized: UserProfileDto, vararg args: String?): UserProfile? {
        return UserProfile(serialized.profileId.toString(),
                serialized.userId,
                serialized.name,
                serialized.surname,
                serialized.nickname,
                serialized.avatarImageUid,
                serialized.avatarResourceLink,
                serialized.email,
                serialized.ageRating,
                DateConverter.parseDate(serialized.birthDate),
                serialized.gender,
                serialized.defaultProfile,
                false,
                serialized.autoSub,
                serialized.autoAudio,
                serialized.autoReminderTime,
                serialized.tvRecommend,
                serialized.vodRecommend,
                serialized.phoneNumber,
                serialized.promoMessage,
                serialized.address,
                serialized.idAvatar,
                serialized.authPin,
                serialized.language,
                serialized.status,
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
     * toPojo, fromPojo and fromEntity always throw IllegalStateException. Callers must map with
     * toEntity only.
     */
    override fun toPojo(serialized: UserProfileDto, vararg args: String?): UserDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromPojo(pojo: UserDto, vararg args: String?): UserProfile? {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromEntity(entity: UserProfile): UserDto? {
        throw IllegalStateException("Method not implemented")
    }
}
