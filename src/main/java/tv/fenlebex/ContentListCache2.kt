package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail

/**
 * Fixes TypeHolder's type argument to ShowDetail and declares no members.
 */
class ContentListCache2 : TypeHolder<ShowDetail>()
