/*
 * Lets a channel row ask for its favourite state to be toggled.
 */
package unnamed

import tv.fenlebex.base.model.UIChannelItemWrapper

interface FavoriteToggleActions {
    fun toggleFavorite(item: UIChannelItemWrapper)
}
