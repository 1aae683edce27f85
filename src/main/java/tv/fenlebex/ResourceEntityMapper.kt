package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink

class ResourceEntityMapper : AbstractEntityMapper<Any, MediaResourceUrl, TimedLink>() {

    override fun deserialize(serialized: TimedLink, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * args must start with the media group id as a decimal integer. Empty args throw
     * NoSuchElementException, and a non-numeric id throws NumberFormatException.
     */
    override fun serializedToEntity(serialized: TimedLink, vararg args: String): MediaResourceUrl {
        return MediaResourceUrl(
            mediaGroupId = args.first().toInt(),
            link = serialized.url,
            expiration = serialized.expiresAt
        )
    }

    override fun entityToDto(entity: MediaResourceUrl): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun dtoToEntity(pojo: Any, vararg args: String): MediaResourceUrl {
        throw IllegalStateException("Method not implemented")
    }
}
