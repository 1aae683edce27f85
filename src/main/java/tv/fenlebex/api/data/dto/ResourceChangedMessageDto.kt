/*
 * A BaseMessage subtype that carries the changed resource; its generated equality compares only
 * changedResource.
 */
package tv.fenlebex.api.data.dto

data class ResourceChangedMessageDto(
    val changedResource: ChangedResource
) : BaseMessage()
