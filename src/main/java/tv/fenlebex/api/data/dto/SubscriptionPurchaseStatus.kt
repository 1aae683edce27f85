package tv.fenlebex.api.data.dto

/**
 * Whether the user can take out a subscription, or how an active one stands.
 */
enum class SubscriptionPurchaseStatus {
    ACTIVE,
    CANCELED,
    ABLE_TO_SUBSCRIBE,
    NOT_ABLE_TO_SUBSCRIBE,
    CALL_OPERATOR
}
