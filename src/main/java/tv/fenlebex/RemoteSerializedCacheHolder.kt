/*
 * Concrete paged response type for Channel2 items.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2

class RemoteSerializedCacheHolder : PagedResponse<Channel2>() {
}
