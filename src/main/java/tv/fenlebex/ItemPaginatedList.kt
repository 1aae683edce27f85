/*
 * Paged response whose items are channel links; it adds no members.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink

class ItemPaginatedList : PagedResponse<ChannelLink>()
