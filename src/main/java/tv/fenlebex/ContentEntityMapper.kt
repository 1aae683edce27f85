package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo

/**
 * Only builds ChannelSettings from ChannelInfo. Every DTO conversion throws IllegalStateException,
 * since the DTO type is only Any.
 */
class ContentEntityMapper :
        AbstractEntityMapper<Any, ChannelSettings, ChannelInfo>() {

    /**
     * regionId comes from args[0], so callers must pass the region. With no args this throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun serializedToEntity(serialized: ChannelInfo, vararg args: String) = ChannelSettings(
            channelId = serialized.channelId,
            regionId = args[0],
            name = serialized.name,
            nameChanged = serialized.nameChanged,
            number = serialized.number,
            numberChanged = serialized.numberChanged,
            parentalHidden = serialized.parentalHidden,
            audioLanguage = serialized.audioLanguage,
            subtitleLanguage = serialized.subtitleLanguage)

    override fun entityToDto(entity: ChannelSettings): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun dtoToEntity(pojo: Any, vararg args: String): ChannelSettings {
        throw IllegalStateException("Method not implemented")
    }

    override fun serializedToDto(serialized: ChannelInfo, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
