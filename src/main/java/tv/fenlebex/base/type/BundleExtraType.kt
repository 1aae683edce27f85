/*
 * Key strings for bundle extras; each value equals its own constant name, so two keys can only
 * collide if two names match.
 */
package tv.fenlebex.base.type

object BundleExtraType {

    const val  EXTRA_SELECTED_CATEGORY = "EXTRA_SELECTED_CATEGORY"
    const val  EXTRA_IS_CHANNEL_CLICK ="EXTRA_IS_CHANNEL_CLICK"

    const val EXTRA_STREAM_REDIRECT_ENABLED = "EXTRA_STREAM_REDIRECT_ENABLED"

    const val EXTRA_THUMBNAILS_ENABLED = "EXTRA_THUMBNAILS_ENABLED"

    /**
     * Keys for player data and for the mobile channel list, its position and the load-all flag.
     */
    const val  EXTRA_UI_PLAYER_DATA = "EXTRA_UI_PLAYER_DATA"
    const val EXTRA_UI_MOBILE_CHANNELS = "EXTRA_UI_MOBILE_CHANNELS"
    const val EXTRA_UI_MOBILE_CHANNEL_POSITION = "EXTRA_UI_MOBILE_CHANNEL_POSITION"
    const val EXTRA_UI_LOAD_ALL_CHANNELS = "EXTRA_UI_LOAD_ALL_CHANNELS"
}
