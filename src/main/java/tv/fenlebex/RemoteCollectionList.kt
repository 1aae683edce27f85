package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo

/**
 * @suppress
 */
class RemoteCollectionList : PagedResponse<ChannelInfo>()
