package tv.fenlebex.api.data.dto

/**
 * How a VOD is bought: by a single transaction or through a subscription.
 */
enum class VodPurchaseType {
    TRANSACTION_BASED,
    SUBSCRIPTION_BASED
}
