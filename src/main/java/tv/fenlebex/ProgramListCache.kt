/*
 * Gives a PagedResponse of SubscriptionPackage items its own type name and adds no members.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage

class ProgramListCache : PagedResponse<SubscriptionPackage>()
