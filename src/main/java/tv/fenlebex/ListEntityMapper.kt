/*
 * Maps a serialized channel group to a ChannelGroup. Only the serialized-to-entity direction
 * works, and the other three conversions throw IllegalStateException.
 */
package tv.fenlebex

class ListEntityMapper : AbstractEntityMapper<Any, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>() {

    override fun toPojo(entity: ChannelGroup): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: Any, vararg args: String): ChannelGroup {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup, vararg args: String): ChannelGroup {
        // args[0] becomes the second constructor value and must be supplied, or the array access
        // throws. A null channelIds list is stored as an empty list, so the entity never holds
        // null ids.
        return ChannelGroup(serialized.id, args[0], serialized.name, serialized.channelIds ?: emptyList())
    }

    override fun fromSerialized(serialized: tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
