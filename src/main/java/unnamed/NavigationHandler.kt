package unnamed

import android.os.Bundle

/**
 * Opens the main screen's screens by type and keeps the navigation bar on the shown item.
 */
interface NavigationHandler {
    fun openScreen(fragmentType: String, bundle: Bundle)
    fun updateNavigationBar(navItemId: Int)
}
