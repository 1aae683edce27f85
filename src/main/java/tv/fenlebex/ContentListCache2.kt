/*
 * Fixes PagedResponse, imported here as TypeHolder, to ShowDetail items.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail
import tv.fenlebex.PagedResponse as TypeHolder

class ContentListCache2 : TypeHolder<ShowDetail>()
