/*
 * Concrete paged response type for Channel items.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Channel

class RemoteSerializedCache : PagedResponse<Channel>() {
}
