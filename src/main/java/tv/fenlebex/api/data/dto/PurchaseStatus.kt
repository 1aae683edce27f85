package tv.fenlebex.api.data.dto

/**
 * Purchase state of a content item; sent and stored by its constant name.
 */
enum class PurchaseStatus {
    FREE,
    PURCHASED,
    PRE_ORDERED,
    PAYABLE,
    PRE_ORDER,
    IN_OTHER_SUBSCRIPTION,
    CALL_OPERATOR,
    UNAVAILABLE
}
