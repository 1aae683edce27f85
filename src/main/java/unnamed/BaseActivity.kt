package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Base of the app's activities: injected from the app's graph in onCreate, and the host injector
 * of their fragments; it themes widgets with the backend's theme.
 */
abstract class BaseActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var themeHelper: WidgetThemer

    fun tintProgressBar(progressBar: ProgressBar?, tag: String) {
        progressBar?.indeterminateTintList = ColorStateList.valueOf(themeHelper.getThemeColor(tag))
    }

    // Hides the status bar for a fullscreen screen, shows it again otherwise.
    fun setFullscreen(fullscreen: Boolean) {
        window.decorView.systemUiVisibility = if (fullscreen) View.SYSTEM_UI_FLAG_FULLSCREEN else View.SYSTEM_UI_FLAG_VISIBLE
    }
}
