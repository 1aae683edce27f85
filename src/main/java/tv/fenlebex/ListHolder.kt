/*
 * Paged response whose items are UserProfile values; it adds nothing to PagedResponse.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile

class ListHolder : PagedResponse<UserProfile>() {
}
