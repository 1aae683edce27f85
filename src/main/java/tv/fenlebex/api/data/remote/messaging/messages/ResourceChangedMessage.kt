/*
 * Message body naming which resource changed; an unrecognised or missing name leaves resource
 * null.
 */
package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName

class ResourceChangedMessage(
    @field:SerializedName("resource")
    val resource: ChangedResource?,
) : MessageBody
