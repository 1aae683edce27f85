/*
 * Fixes the generic PagedResponse, imported as ListCache, to Product items.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.PagedResponse as ListCache

class ContentListCache : ListCache<Product>()
