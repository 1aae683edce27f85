package unnamed

import android.content.pm.ActivityInfo
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import mobile.fenlebex.ui.components.adjuster.AdjusterView

/**
 * Base of the main screen: its presenter, translations, the content areas (main content with a back
 * stack, the overlay area above the navigation bar) and the error dialog.
 */
abstract class BaseMainActivity : BaseActivity() {

    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var translationHelper: Localizer

    fun replaceMainFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.mainContent, fragment).addToBackStack(null).commit()
    }

    // A tab's root screen: the back stack was emptied by the tab switch.
    fun showMainFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.mainContent, fragment).commit()
    }

    fun showTopFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.topContentNoNavigation, fragment).commit()
    }

    fun showErrorFragment(message: String, contentDescriptionResId: Int) {
        ErrorDialogFragment.newInstance(ErrorData(message, null, contentDescriptionResId, "TYPE_NONE"))
            .show(supportFragmentManager, null)
    }

    // The bottom navigation: hidden (false) with the full-screen player, shown (true) on leaving it or on a tab switch.
    fun mute(visible: Boolean) {
        supportFragmentManager.findFragmentById(R.id.navigationFragment)?.view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // false hides the status and navigation bars for the full-screen player; leaving it resets the window's flags directly.
    fun applyFlags(isVisible: Boolean) {
        window.decorView.systemUiVisibility = if (isVisible) View.SYSTEM_UI_FLAG_VISIBLE
            else View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun applyThemeForView(view: View) = themeHelper.applyTagsRecursively(view)

    abstract fun showRetry()
    abstract fun setGradientShadowVisibility(visible: Boolean)

    // The presenter's view calls the main screen answers here: an upward swipe raises the brightness
    // (showRetry), the action bar's search items open the search, its visibility shows the top shadow
    // and the items a screen asks for, and a screen's title becomes the window title.
    fun showLoading() = showRetry()
    fun showEmptyState() = showMainFragment(SearchFragment.newInstance("SEARCH_TYPE_ALL", true))
    fun showToast(message: String) = replaceMainFragment(SearchFragment.newInstance(message, false))
    // Fragments restored in a recreate call it before setContentView, when there is no shadow yet.
    fun showMessage(isError: Boolean, vararg messages: String) {
        if (findViewById<View>(R.id.gradient_shadow_view) != null) setGradientShadowVisibility(isError)
        actionBarItems = messages.filter { it != "TITLE" }
        supportActionBar?.apply { if (isError) show() else hide(); setDisplayShowTitleEnabled("TITLE" in messages) }
        invalidateOptionsMenu()
    }

    fun showError(message: String) { title = message }
    fun refreshView() = recreate()
    fun getPlaybackState(): CoroutineScope = lifecycleScope

    // The player's full-screen button turns the screen to landscape; the presenter then lays it out.
    fun setMuted(getVoluemCurrent: Boolean) {
        requestedOrientation = if (getVoluemCurrent) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    fun AdjusterView.setLevel(level: Double) = showAdjustment(level)

    // The items (ActionBarSettings) the current screen asked for in the activity's bar; a tap goes to the presenter.
    private var actionBarItems: List<String> = emptyList()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        actionBarItems.forEachIndexed { i, item ->
            menu.add(Menu.NONE, i, i, translationHelper.localize(if (item == "FILTER") "menu_button_filter" else "menu_button_search"))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        actionBarItems.getOrNull(item.itemId)?.let { presenter.setSubtitles(it); true } ?: super.onOptionsItemSelected(item)
}
