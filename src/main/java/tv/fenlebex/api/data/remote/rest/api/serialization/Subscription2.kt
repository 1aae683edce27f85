package tv.fenlebex.api.data.remote.rest.api.serialization

import unnamed.pz1

/**
 * Both fields are non-null and have no defaults.
 */
class Subscription2(
    @pz1("subscriptionId") val subscriptionId: String,
    @pz1("priceItem") val priceItem: RentalOffer
)
