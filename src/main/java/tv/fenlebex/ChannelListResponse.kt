/*
 * Concrete paged response whose items are Recording values.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Recording

class ChannelListResponse : PagedResponse<Recording>()
