/*
 * Runs the login flow in one container, stacking the profile selection, authentication and profile
 * login fragments. Ads are shown in a separate holder, and the chosen profile is handed on to the
 * main screen. The injected presenter drives the screen through the LoginView and LoginNavigator
 * callbacks. Fragment resume, pause and refresh events are passed on to it. The presenter is
 * detached both when leaving for the main screen and in onDestroy.
 */
package mobile.fenlebex.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.gms.cast.CastMediaControlIntent
import com.peotv.peotvgo.R
import javax.inject.Inject
import mobile.fenlebex.ui.main.MainActivity
import tv.fenlebex.base.model.UiAd
import tv.fenlebex.libs.model.user.UiUserProfile
import unnamed.AdEventListener
import unnamed.AdPresenter
import unnamed.AdViewHost
import unnamed.AuthFragment
import unnamed.BaseActivity
import unnamed.CastConfig
import unnamed.ImageLoader
import unnamed.LoginNavigator
import unnamed.LoginPresenter
import unnamed.LoginView
import unnamed.ProfileLoginFragment
import unnamed.ProfileSelectionFragment
import dagger.android.AndroidInjection

class LoginActivity : BaseActivity(), LoginView, LoginNavigator, AdViewHost {

    companion object

    @Inject
    lateinit var presenter: LoginPresenter
    @Inject
    lateinit var adViewFactory: AdPresenter
    @Inject
    lateinit var fragmentNavigator: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {

        // Dependencies are injected before the activity is created
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setTheme(R.style.AppThemeFenlebex)
        setContentView(R.layout.activity_login)

        // A fresh start shows the selection fragment; a recreated activity keeps its restored
        // fragments and only reloads the ads.
        if (savedInstanceState == null) showLoginFragment() else presenter.loadAds()

        supportActionBar?.hide()

        // The system property can override the cast receiver id; when it is unset, the default
        // media receiver is used.
        CastConfig.castApplicationID = System.getProperty("fenlebex.cast.receiver", CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)

        themeHelper.apply {
            tintProgressBar(findViewById<ProgressBar>(R.id.progressBar), "color-primary")
        }
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Returns true only when the holder already has a child view; a missing holder counts as no
     * ad.
     */
    override fun hasAdView(): Boolean {
        return findViewById<FrameLayout>(R.id.adViewHolder)?.run {
            childCount > 0
        } ?: false
    }

    /**
     * Empties the ad holder so the profile title is shown in its place.
     */
    override fun showProfileTitle() {
        findViewById<FrameLayout>(R.id.adViewHolder)?.removeAllViews()
        findViewById<TextView>(R.id.profile_title)?.run {
            visibility = View.VISIBLE
        }
    }

    /**
     * The profile id goes to MainActivity as an intent extra, and finishing removes the login
     * screen so back does not return to it.
     */
    override fun openMainWithProfile(profileId: String) {
        presenter.detach()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("EXTRA_PROFILE_ID", profileId)
        startActivity(intent)
        finish()
    }

    /**
     * Clears the whole back stack, then adds the auth fragment without a back-stack entry.
     */
    override fun showProfileList() {

        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, AuthFragment())
        }.commit()
    }

    /**
     * This fragment is pushed onto the back stack, so back returns to the fragment below it.
     */
    override fun showProfileLogin(uiUserProfile: UiUserProfile) {
        supportFragmentManager.beginTransaction().apply {
            val fragment = ProfileLoginFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("mobile.fenlebex.ui.login.loginprofile.ProfileLoginFragment.UI_PROFILE_DATA", uiUserProfile)
            }
            add(R.id.fragmentContainer, fragment)
            addToBackStack(null)
        }.commit()
    }

    /**
     * The new ad view replaces anything the holder showed. After that, every attached fragment
     * that implements AdEventListener is notified.
     */
    override fun showAd(uiAd: UiAd) {
        val view = adViewFactory.createView(layoutInflater, findViewById<FrameLayout>(R.id.adViewHolder), uiAd,this)
        findViewById<FrameLayout>(R.id.adViewHolder)?.removeAllViews()
        findViewById<FrameLayout>(R.id.adViewHolder)?.addView(view)

        /* Notify fragments listening for ad events */
        supportFragmentManager.fragments
                .mapNotNull { it as? AdEventListener }
                .forEach {
                    it.onAdShown()
                }

    }


    override fun showProgress(shouldShow: Boolean) {
        findViewById<FrameLayout>(R.id.progressBarView)?.run {
            visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Resets the container to a single selection fragment with one back-stack entry, then requests
     * ads.
     */
    override fun showLoginFragment() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, ProfileSelectionFragment())
            addToBackStack(null)
        }.commit()
        presenter.loadAds()
    }

    override fun onFragmentResumed() {
        presenter.resume()
    }

    override fun onFragmentPaused() {
        presenter.pause()
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    /**
     * Once back pops the last fragment entry, the activity finishes instead of staying open with
     * an empty container.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) finish()
    }


}
