/*
 * Converts a timed link from the REST layer into a stored media resource URL entity. It copies the
 * url and expiry and takes the resource id from the caller's first argument.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink

class ResourceEntityMapper : AbstractEntityMapper<Any, MediaResourceUrl, TimedLink>() {

    override fun fromSerialized(serialized: TimedLink, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: TimedLink, vararg args: String): MediaResourceUrl {
        // args must start with a decimal integer string: toEntity(link, "42") gives
        // mediaResourceId 42, no args throws NoSuchElementException, and "abc" throws
        // NumberFormatException.
        return MediaResourceUrl(
            mediaResourceId = args.first().toInt(),
            url = serialized.url,
            validTill = serialized.expiresAt
        )
    }

    override fun toPojo(entity: MediaResourceUrl): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: Any, vararg args: String): MediaResourceUrl {
        throw IllegalStateException("Method not implemented")
    }
}
