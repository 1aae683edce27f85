/*
 * Concrete paged response of SeasonDetail items, handed as a class to the paged requester.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail

class SeriesItemsResponse : PagedResponse<SeasonDetail>()
