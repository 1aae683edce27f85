/*
 * Converts a resource-changed message received over messaging into its DTO by mapping each
 * ChangedResource value to the DTO enum value with the same name. Only fromSerialized is
 * implemented. The other three mapper directions throw at once, so this mapper can only be used
 * inbound, from message to DTO.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ResourceChangedMessageDto
import tv.fenlebex.api.data.remote.messaging.messages.ChangedResource
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage
import tv.fenlebex.api.data.dto.ChangedResource as ChangedResourceDto

class ChangedResourceMessageMapper : AbstractEntityMapper<ResourceChangedMessageDto,
        Any, ResourceChangedMessage>() {

    /**
     * The vararg args are ignored. The result is always a new DTO that wraps only the mapped
     * resource.
     */
    override fun fromSerialized(serialized: ResourceChangedMessage, vararg args: String):
            ResourceChangedMessageDto {
        // A null resource skips this block and reaches the throw below, so a message without a
        // resource fails the same way as an unsupported one.
        serialized.resource?.let { resource ->
            val mappedResource = when (resource) {
                // The mapping is written out by hand, not done by name lookup. A value added to
                // ChangedResource reaches the else branch and throws until a matching line is
                // added here.
                ChangedResource.USER_INFO -> ChangedResourceDto.USER_INFO
                ChangedResource.USER_LIST -> ChangedResourceDto.USER_LIST
                ChangedResource.CHANNELS -> ChangedResourceDto.CHANNELS
                ChangedResource.CHANNEL_CATEGORIES -> ChangedResourceDto.CHANNEL_CATEGORIES
                ChangedResource.FAVOURITE_MOVIES -> ChangedResourceDto.FAVOURITE_MOVIES
                ChangedResource.FAVOURITE_MEDIA -> ChangedResourceDto.FAVOURITE_MEDIA
                ChangedResource.FAVOURITE_PRODUCTS -> ChangedResourceDto.FAVOURITE_PRODUCTS
                ChangedResource.FAVOURITE_SERIES -> ChangedResourceDto.FAVOURITE_SERIES
                ChangedResource.FAVOURITE_SEASONS -> ChangedResourceDto.FAVOURITE_SEASONS
                ChangedResource.FAVOURITE_TV_PROGRAMS -> ChangedResourceDto.FAVOURITE_TV_PROGRAMS
                ChangedResource.REMINDERS -> ChangedResourceDto.REMINDERS
                ChangedResource.RECORDINGS -> ChangedResourceDto.RECORDINGS
                ChangedResource.SERIES -> ChangedResourceDto.SERIES
                ChangedResource.ACTIVE_SUBSCRIPTIONS -> ChangedResourceDto.ACTIVE_SUBSCRIPTIONS
                ChangedResource.PURCHASED_PRODUCTS -> ChangedResourceDto.PURCHASED_PRODUCTS
                ChangedResource.BUDDY_LIST -> ChangedResourceDto.BUDDY_LIST
                ChangedResource.GIFT_LIST -> ChangedResourceDto.GIFT_LIST
                ChangedResource.USER_TO_USER_RECOMMENDATIONS -> ChangedResourceDto.USER_TO_USER_RECOMMENDATIONS
                ChangedResource.BOOKMARKS -> ChangedResourceDto.BOOKMARKS
                else -> throw IllegalArgumentException("Provided resource (${serialized.resource})is not supported")
            }
            return ResourceChangedMessageDto(mappedResource)
        }

        // Only reached when resource is null, so the message text shows "null" as the resource.
        throw IllegalArgumentException("Provided resource (${serialized.resource})is not supported")
    }


    /**
     * IllegalAccessError is an Error, not an Exception, so callers that catch only Exception will
     * not catch it.
     */
    override fun toEntity(serialized: ResourceChangedMessage, vararg args: String): Any {
        throw IllegalAccessError("Operation not supported")
    }

    override fun toEntityFromPojo(pojo: ResourceChangedMessageDto, vararg args: String): Any {
        throw IllegalAccessError("Operation not supported")
    }

    override fun toPojo(entity: Any): ResourceChangedMessageDto {
        throw IllegalAccessError("Operation not supported")
    }
}
