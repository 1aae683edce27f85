/*
 * Maps a serialized ChannelInfo into a ChannelSettings entity tied to a user id. Only toEntity is
 * implemented, and the other three overrides throw IllegalStateException, so callers must use only
 * that direction. The pojo side is typed Any.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo

/**
 * The flag fields are renamed on the way: nameChanged becomes isNameChanged, numberChanged becomes
 * isNumberChanged, and parentalHidden becomes isParentalHidden.
 */
class ContentEntityMapper :
        AbstractEntityMapper<Any, ChannelSettings, ChannelInfo>() {

    /**
     * userId comes from args[0], so callers must pass the user. With no args this throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun toEntity(serialized: ChannelInfo, vararg args: String) = ChannelSettings(
            channelId = serialized.channelId,
            userId = args[0],
            name = serialized.name,
            isNameChanged = serialized.nameChanged,
            number = serialized.number,
            isNumberChanged = serialized.numberChanged,
            isParentalHidden = serialized.parentalHidden,
            audioLanguage = serialized.audioLanguage,
            subtitleLanguage = serialized.subtitleLanguage)

    override fun toPojo(entity: ChannelSettings): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: Any, vararg args: String): ChannelSettings {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(serialized: ChannelInfo, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
