/*
 * Purchase item kinds, each paired with the string it is matched against. findByType compares
 * exactly and returns null when nothing matches, so callers must handle an unknown type; for
 * example, show-view gives PAY_PER_VIEW.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

enum class PurchaseItemType(val type: String) {
    ON_DEMAND("on-demand-media"),
    LIVE("live"),
    PAY_PER_VIEW("show-view"),
    NPVR_QUOTA("npvr-quota"),
    CATCH_UP_TV_WINDOW("catch-up-tv-window"),
    BEE_APP("bee-app"),
    PERMANENT_RECORDINGS("permanent-recordings"),
    SERIES("series"),
    SEASON("season"),
    EPISODE("episode"),
    MISCELLANEOUS("miscellaneous");

    companion object {

        fun findByType(type: String): PurchaseItemType? {
            return values().find { it.type == type }
        }
    }
}
