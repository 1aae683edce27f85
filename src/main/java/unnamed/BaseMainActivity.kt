package unnamed

import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.fragment.app.Fragment
import com.peotv.peotvgo.R
import javax.inject.Inject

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

    fun mute(muted: Boolean) {
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).adjustStreamVolume(
            AudioManager.STREAM_MUSIC, if (muted) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE, 0)
    }

    // Hidden bars and navigation for the full-screen player, shown again otherwise.
    fun applyFlags(isVisible: Boolean) {
        window.decorView.systemUiVisibility = if (isVisible) View.SYSTEM_UI_FLAG_VISIBLE
            else View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        supportFragmentManager.findFragmentById(R.id.navigationFragment)?.view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun applyThemeForView(view: View) = themeHelper.applyTagsRecursively(view)
}
