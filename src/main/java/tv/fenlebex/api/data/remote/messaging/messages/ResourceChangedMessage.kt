package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName as pz1

/**
 * resource may be null, so handle that case before branching on ChangedResource.
 */
class ResourceChangedMessage(
    @field:pz1("resource")
    val resource: ChangedResource?,
) : MessageBody
