/*
 * Hosts the main screen and turns navigation, player, settings and Back requests into fragment
 * changes in a navigation bar plus the mainContent, topContent and topContentNoNavigation
 * containers. Tab picks arrive through onNavigate, which clears the back stack and shows a tab
 * root through navigateToNavItem. Keyed screens come through openScreen, and the view callbacks
 * mostly call replaceMainFragment with fixed arguments. Player overlays put their listener on the
 * shared EventBus before they are shown, and showControls hands the bus to the overlay it finds.
 * Listener registrations are paired across lifecycle calls: onResume with onPause and onCreate
 * with onDestroy, while several callbacks step screen brightness or media volume and mirror the
 * new value in adjuster views.
 */
package mobile.fenlebex.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import mobile.fenlebex.ui.login.LoginActivity
import mobile.fenlebex.ui.navigationbar.fragment.NavigationBarFragment
import mobile.fenlebex.ui.splash.SplashActivity
import tv.fenlebex.api.data.dto.LocalMessageType
import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.base.player.OnVideoQualityClickListener
import tv.fenlebex.statistics.StatisticsManager
import unnamed.AboutFragment
import androidx.core.app.ActivityCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AudioSubtitleFragment
import unnamed.BaseMainActivity
import unnamed.BasePlayerFragment
import unnamed.CachedViewFragment as BaseProfileFragment
import unnamed.BaseUserFragment
import com.google.android.gms.cast.framework.CastContext
import unnamed.SubcategoryHost as CastDevicesFragment
import unnamed.CastMediaController
import com.google.android.gms.cast.framework.CastSession
import unnamed.CastSessionListener
import unnamed.VodSubcategoryHomeFragment as CatalogDetailsFragment
import unnamed.VodSubcategoryHomeFragment as CatalogFragment
import unnamed.BaseSVodCategoryFragment as CategoryDetailsFragment
import unnamed.TVodCategoryFragment as CategoryFragment
import unnamed.ChangeAvatarFragment
import unnamed.ChangeLanguageFragment
import unnamed.ChangePinFragment
import unnamed.ChannelGuideFragment
import unnamed.ContentResolverHolder
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import unnamed.DownloadQualityFragment
import unnamed.DownloadsSettingsFragment
import unnamed.EventBus
import unnamed.FragmentFactory
import unnamed.GridPosterFragment
import unnamed.LiveTvCategoriesFragment
import unnamed.LiveTvFragment
import unnamed.LocalFunctionConsumer
import unnamed.LocalListenerRegisteredConsumer
import unnamed.LocalListenerUnregisteredConsumer
import unnamed.LocalMessageTypeFilter
import unnamed.LocalRegisterErrorHandler
import unnamed.LocalUnregisterErrorHandler
import unnamed.MainView
import unnamed.ManageChannelListsFragment
import unnamed.ManageDevicesFragment
import androidx.mediarouter.media.MediaRouter
import unnamed.MessagingHandler
import unnamed.MyFavoritesFragment
import unnamed.MyRecordingsFragment
import unnamed.NavigationHandler
import unnamed.NetworkStateMonitor
import unnamed.NetworkStorageFragment
import unnamed.OnLiveTVCategoryListener
import unnamed.OnPlayerActionEventListener
import unnamed.OnUserLanguageChangeListener
import unnamed.ParentalControlEnabledConsumer
import unnamed.ParentalControlErrorConsumer
import unnamed.ParentalLockManager
import unnamed.ParentalStatusObserver
import unnamed.ParentalStatusRemovalCallback
import unnamed.PrivacyFragment
import unnamed.PrivacyTermsFragment
import unnamed.ProfileEditFragment
import unnamed.ProfileSettingsFragment
import unnamed.ProfileUserInformationFragment
import unnamed.ProfilesFragment
import unnamed.ProgramDetailsFragment
import unnamed.ResourceChangeListener
import unnamed.ResourceFunctionConsumer
import unnamed.ResourceListenerRegisteredConsumer
import unnamed.ResourceListenerUnregisteredConsumer
import unnamed.ResourceRegisterErrorHandler
import unnamed.ResourceUnregisterErrorHandler
import unnamed.ViewCacheFragment2 as SVodCategoryFragment
import unnamed.SearchFragment
import unnamed.ShareManager
import unnamed.StringUtils
import unnamed.TabbedDetailsFragment
import timber.log.Timber
import unnamed.UserPresenter
import unnamed.VideoQualityFragment
import unnamed.VodDetailsFragment

class MainActivity : BaseMainActivity(), MainView, NavigationBarFragment.NavigationListener, OnPlayerActionEventListener, OnUserLanguageChangeListener, NavigationHandler {

    /**
     * Set in onResume to a stream filtered to USER_NOT_AUTHORIZED messages and disposed in
     * onPause, so the redirect to the splash screen can only fire between those two calls.
     */
    var localMessageSubscription: Disposable? = null

    /**
     * Set only in onCreate, and only when the incoming profile differs from the stored last user;
     * otherwise it stays null, which is why onDestroy disposes it through a null-safe call.
     */
    private var parentalEnableSubscription: Disposable? = null

    /**
     * Builds the home, live TV, VOD category and player fragments from URLs, flags and counts;
     * every other screen here is built directly with its own argument bundle.
     */
    @Inject lateinit var componentProvider: FragmentFactory
    /**
     * Filled in step by step in onCreate, from its context, cast context, session, listener and
     * media router, and torn down by destroy() in onDestroy.
     */
    @Inject lateinit var castManager: CastMediaController
    @Inject lateinit var sharedPreferences: SharedPreferences
    /**
     * Its preferences hold the last logged-in user ID that onCreate compares against, and it keeps
     * the status observer's subscription and observing flag that onCreate and onDestroy switch.
     */
    @Inject lateinit var parentalLockedManager: ParentalLockManager
    /**
     * Assigned to the live TV category, track and video quality listener slots of the overlays in
     * showControls, so it implements all three types; its own stored listeners are set by
     * showDialog, setTrackOptions and setVideoQualityOptions before each overlay is shown.
     */
    @Inject lateinit var mainCallbackResolver: EventBus
    /**
     * Registered for RESOURCE_CHANGED messages in onResume and unregistered in onPause; it keeps
     * both subscriptions on itself so each call can dispose the other's pending one.
     */
    @Inject lateinit var systemResourceChangedMessagingManager: ResourceChangeListener
    /**
     * Registered for INTERNAL_MESSAGE messages in onResume and unregistered in onPause; its
     * localMessage stream also feeds localMessageSubscription.
     */
    @Inject lateinit var localMessagingManager: MessagingHandler
    @Inject lateinit var statisticManager: StatisticsManager
    /**
     * Passed as the callback itself to registerNetworkCallback and unregisterNetworkCallback, so
     * the same object must go to both calls.
     */
    @Inject lateinit var connectivityManager: NetworkStateMonitor
    /**
     * Supplies the content resolver and context for the brightness and volume steps, and keeps the
     * brightness mode read in onResume so that onPause can put it back.
     */
    @Inject lateinit var systemSettingsManager: ContentResolverHolder


    /**
     * Removes only the live TV categories overlay; any other fragment in topContentNoNavigation is
     * left in place.
     */
    override fun hideControls() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.topContentNoNavigation)
        if (fragment is LiveTvCategoriesFragment) {
            supportFragmentManager.beginTransaction()
                .remove(fragment).commit()
        }
    }

    /**
     * Whichever of the three overlay types sits in topContentNoNavigation gets the EventBus as its
     * listener, so its clicks reach whatever listener was last stored on the bus; with any other
     * fragment, or none, nothing changes.
     */
    override fun showControls() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.topContentNoNavigation)
        if (fragment is LiveTvCategoriesFragment) {
            fragment.onLiveTVCategoryListener = mainCallbackResolver
        } else if (fragment is AudioSubtitleFragment) {
            fragment.onTrackClickListener = mainCallbackResolver
        } else if (fragment is VideoQualityFragment) {
            fragment.onVideoQualityClickListener = mainCallbackResolver
        }
    }


    /**
     * Has an effect only when mainContent holds a TabbedDetailsFragment, which gets
     * isImmersiveMode set; any other main fragment is left unchanged.
     */
    override fun pausePlayback() {
        val fragment = supportFragmentManager.findFragmentById(R.id.mainContent)
        if (fragment is TabbedDetailsFragment) {
            fragment.isImmersiveMode = true
        }
    }


    /**
     * Swaps the main content for the SVOD category screen, with poster titles turned off.
     */
    override fun resumePlayback() {
        replaceMainFragment(
            SVodCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "fenlebex.ui.basevod.svod.category.BaseSVodCategoryFragment.EXTRA_BASE_URL",
                        "https://client.iptv.example"
                    )
                    putBoolean(
                        "fenlebex.ui.basevod.svod.category.BaseSVodCategoryFragment.EXTRA_IS_SHOWING_POSTER_TITLES",
                        false
                    )
                }
            }
        )
    }

    /**
     * Asks for sensor portrait and then clears the request straight away, so the final
     * requestedOrientation is UNSPECIFIED, which onBackPressed treats as its portrait branch; then
     * mute(true), as openPlayback and updateNavigationBar also call.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun resetOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        mute(true)
    }

    /**
     * selects the item that is currently selected in the navbar
     */
    fun selectCurrentNavItem() {
        // The navigationFragment container must hold a NavigationBarFragment; the cast throws for
        // anything else, including an empty container.
        val navigationFragment = supportFragmentManager.findFragmentById(R.id.navigationFragment)
        val lastSelectedNavItem = (navigationFragment as NavigationBarFragment).presenter.lastSelectedNavItem
        // With no stored item nothing is shown; otherwise the value is turned into a tab ID, so a
        // stored 3 leads to navigateToNavItem(3) and the VOD category root.
        if(lastSelectedNavItem != null) {
            navigateToNavItem(lastSelectedNavItem.toInt())
        }
    }

    /**
     * Maps a screen key to a fragment with fixed arguments, and every match replaces the main
     * content; an unknown key throws IllegalArgumentException. The incoming bundle is used only by
     * PROFILE_PROFILES_USER, LIVE_TV_PLAYOUT and LIVE_TV, while the other keys build fresh
     * bundles.
     */
    override fun openScreen(fragmentType: String, bundle: Bundle) {
        when (fragmentType) {
            "PROFILE_USER_INFORMATION" -> replaceMainFragment(
                ProfileUserInformationFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "mobile.fenlebex.ui.profiles.userinformation.UserInformationFragment.EXTRA_BASE_URL",
                            "https://client.iptv.example"
                        )
                    }
                }
            )
            "PROFILE_SETTINGS_MANAGE_DEVICES" -> replaceMainFragment(
                ManageDevicesFragment()
            )
            "PROFILE_SETTINGS_DOWNLOAD_QUALITY" -> {
                // The labels come from resources, so they follow the current locale, and they are
                // passed under the fragment's profile settings key.
                val options = resources.getStringArray(R.array.settingsDownloadQualities)
                replaceMainFragment(
                    DownloadQualityFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "mobile.fenlebex.ui.settings.downloadquality.DownloadQualityFragment.EXTRA_BASE_URL",
                                "https://client.iptv.example"
                            )
                            putStringArray(
                                "mobile.fenlebex.ui.settings.downloadquality.DownloadQualityFragment.EXTRA_PROFILE_SETTINGS",
                                options
                            )
                        }
                    }
                )
            }
            "PROFILE_PRIVACY" -> {
                // The labels come from resources, so they follow the current locale, and they are
                // passed to the privacy screen as its only argument.
                val privacyOptions = resources.getStringArray(R.array.profilePrivacyOptions)
                replaceMainFragment(
                    PrivacyFragment().apply {
                        arguments = Bundle().apply {
                            putStringArray(
                                "mobile.fenlebex.ui.settings.PrivacyFragment.EXTRA_PRIVACY",
                                privacyOptions
                            )
                        }
                    }
                )
            }
            "PROFILE_PRIVACY_TERMS" -> replaceMainFragment(PrivacyTermsFragment())
            "PROFILE_SETTINGS_CHANGE_PIN" -> replaceMainFragment(
                ChangePinFragment()
            )
            "PROFILE_USER_INFORMATION_EDIT" -> {
                // Given an empty bundle, not null, so the fragment's arguments are never null.
                replaceMainFragment(
                    ProfileEditFragment().apply {
                        arguments = Bundle()
                    })
            }
            "PROFILE_SETTINGS_DOWNLOADS" -> {
                // The options and the app name are both read from resources here and passed to the
                // downloads settings screen, together with the base URL.
                val downloadsOptions = resources.getStringArray(R.array.settingsDownloadsOptions)
                val appName = getString(R.string.app_name)
                replaceMainFragment(
                    DownloadsSettingsFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "mobile.fenlebex.ui.settings.downloads.DownloadsFragment.EXTRA_BASE_URL",
                                "https://client.iptv.example"
                            )
                            putStringArray(
                                "mobile.fenlebex.ui.settings.downloads.DownloadsFragment.EXTRA_DOWNLOADS_OPTIONS",
                                downloadsOptions
                            )
                            putString(
                                "mobile.fenlebex.ui.settings.downloads.DownloadsFragment.EXTRA_APP_NAME",
                                appName
                            )
                        }
                    }
                )
            }
            "PROFILE_SETTINGS" -> {
                // The profile settings rows come from a string array and go in under the
                // fragment's profile settings key, next to the base URL.
                val options = resources.getStringArray(R.array.profileSettingsOptions)
                replaceMainFragment(
                    ProfileSettingsFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "mobile.fenlebex.ui.settings.ProfileSettingsFragment.EXTRA_BASE_URL",
                                "https://client.iptv.example"
                            )
                            putStringArray(
                                "mobile.fenlebex.ui.settings.ProfileSettingsFragment.EXTRA_PROFILE_SETTINGS",
                                options
                            )
                        }
                    }
                )
            }
            "PROFILE_SETTINGS_CHANGE_LANGUAGE" -> {
                // The language list is a string array resource and goes in under the key named for
                // profile settings.
                val languages = resources.getStringArray(R.array.settingsLanguages)
                replaceMainFragment(
                    ChangeLanguageFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "mobile.fenlebex.ui.settings.changelanguage.ChangeLanguageFragment.EXTRA_BASE_URL",
                                "https://client.iptv.example"
                            )
                            putStringArray(
                                "mobile.fenlebex.ui.settings.changelanguage.ChangeLanguageFragment.EXTRA_PROFILE_SETTINGS",
                                languages
                            )
                        }
                    }
                )
            }
            "HOME" -> replaceMainFragment(
                componentProvider.createHomePageFragment(
                    "https://client.iptv.example",
                    "https://selfcare.iptv.example/",
                    true,
                    false,
                    20
                )
            )
            "PROFILE_PROFILES_USER" -> replaceMainFragment(
                BaseUserFragment().apply {
                    // These keys are written into the caller's own bundle, which then becomes the
                    // fragment's arguments, so the caller's object itself changes and no copy is
                    // made.
                    bundle.putString("BASE_URL", "https://client.iptv.example")
                    bundle.putBoolean(
                        "mobile.fenlebex.ui.profiles.user.UserFragment.EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS",
                        false
                    )
                    arguments = bundle
                })
            "PROFILE_USER_INFORMATION_CHANGE_AVATAR" -> replaceMainFragment(
                ChangeAvatarFragment()
            )
            "LIVE_TV_PLAYOUT" -> replaceMainFragment(
                TabbedDetailsFragment().apply {
                    // The caller's bundle is used as the arguments exactly as given, with nothing
                    // added.
                    arguments = bundle
                })
            "PROFILE_SETTINGS_NETWORK_STORAGE" -> replaceMainFragment(
                NetworkStorageFragment()
            )
            "LIVE_TV" -> replaceMainFragment(
                componentProvider.createLiveTvFragment(
                    "https://selfcare.iptv.example/",
                    true,
                    false,
                    bundle
                )
            )
            "PROFILE_SETTINGS_MANAGE_CHANNEL_LISTS" -> replaceMainFragment(
                ManageChannelListsFragment()
            )
            "PROFILE_MY_RECORDINGS" -> replaceMainFragment(
                MyRecordingsFragment().apply {
                    // Recordings and favorites share the same grid base keys: a base URL, and
                    // poster titles switched off.
                    arguments = Bundle().apply {
                        putString(
                            "fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_BASE_URL",
                            "https://client.iptv.example"
                        )
                        putBoolean(
                            "fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_IS_SHOWING_POSTER_TITLES",
                            false
                        )
                    }
                }
            )
            "PROFILE_MY_FAVORITES" -> replaceMainFragment(
                MyFavoritesFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_BASE_URL",
                            "https://client.iptv.example"
                        )
                        putBoolean(
                            "fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_IS_SHOWING_POSTER_TITLES",
                            false
                        )
                    }
                })
            "PROFILE_PROFILES" -> replaceMainFragment(
                ProfilesFragment()
            )
            else -> throw IllegalArgumentException("FragmentType not supported")
        }
    }

    fun navigateToNavItem(navItemId: Int) {
        // The flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name it pops every
        // entry, so each tab starts with an empty back stack. The pop is queued, not run at once.
        supportFragmentManager.popBackStack(null, 1)
        // Any fragment left in topContent is removed too, so no overlay from the previous tab
        // stays over the new root.
        val topContent = supportFragmentManager.findFragmentById(R.id.topContent)
        if (topContent != null) {
            supportFragmentManager.beginTransaction().remove(topContent).commit()
        }
        // Tab IDs 0 to 5 give home, live TV, channel guide, VOD category, profile and search; any
        // other ID throws IllegalArgumentException.
        when (navItemId) {
            0 -> showMainFragment(
                componentProvider.createHomePageFragment(
                    "https://client.iptv.example",
                    "https://selfcare.iptv.example/", true,
                    false, 20
                )
            )
            // Live TV gets an empty bundle here, while openScreen's LIVE_TV key passes the
            // caller's bundle.
            1 -> showMainFragment(
                componentProvider.createLiveTvFragment(
                    "https://selfcare.iptv.example/",
                    true,
                    false,
                    Bundle()
                )
            )
            2 -> showMainFragment(
                ChannelGuideFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "fenlebex.ui.basevod.svod.library.BaseSVodLibraryFragment.EXTRA_BASE_URL",
                            "https://client.iptv.example"
                        )
                    }
                }
            )
            // Uses the same factory arguments as initPlayer, but shows the fragment through
            // showMainFragment and not replaceMainFragment.
            3 -> showMainFragment(
                componentProvider.createVodCategoryFragment(
                    "https://client.iptv.example",
                    false,
                    20
                )
            )
            4 -> {
                // The profile menu rows are read from a string array and passed as the only
                // argument.
                val options = resources.getStringArray(R.array.mainProfileOptions)
                showMainFragment(BaseProfileFragment().apply {
                    arguments = Bundle().apply {
                        putStringArray(
                            "mobile.fenlebex.ui.BaseProfileFragment.EXTRA_MAIN_PROFILE_OPTIONS",
                            options
                        )
                    }
                })
            }
            5 -> {
                // The search tab searches with the SEARCH_TYPE_ALL type and true as its second
                // argument; showBanner passes a caller-chosen type with false.
                showMainFragment(SearchFragment.newInstance("SEARCH_TYPE_ALL", true))
            }
            else -> throw IllegalArgumentException("$navItemId item not supported")
        }
    }

    @Suppress("DEPRECATION")
    override fun openPlayback(
        channelID: String?,
        programID: String?,
        contentID: String?,
        isPlayingLiveTv: Boolean
    ) {
        // When StringUtils reports the content ID blank, nothing happens. Otherwise the
        // orientation is reset, the immersive UI flag is set and the top back-stack entry is
        // popped, and only when both channel and program IDs are null is a VOD details screen
        // opened.
        if (!StringUtils.isBlank(contentID)) {
            resetOrientation()
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE

            // Pops the newest entry by its ID, inclusive of that entry, so at least one back-stack
            // entry is needed; with none, getBackStackEntryAt(-1) throws.
            supportFragmentManager.popBackStack(
                supportFragmentManager.getBackStackEntryAt(
                    supportFragmentManager.backStackEntryCount - 1
                ).id,
                1
            )
            mute(true)
            if (channelID == null && programID == null) {

                // The content ID goes in with the "VOD_ID" type, whereas playVodItem passes a type
                // chosen by the caller.
                replaceMainFragment(VodDetailsFragment.newInstance(contentID, "VOD_ID"))
            }
        }
    }

    /**
     * Lowers system screen brightness by 10 on the 0 to 255 scale and clamps at 0. For example,
     * 100 gives 90 and a level of 1 - 90/255 ≈ 0.647, while 5 gives -5, which becomes 0 and a
     * level of 1.0.
     */
    override fun hideLoading() {
        val contentResolver = systemSettingsManager.contentResolver
        // Automatic mode is switched to manual first so that the written value is used as the
        // brightness; onPause puts the mode saved in onResume back. getInt without a default
        // throws SettingNotFoundException when the setting is missing.
        if (Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        }
        val brightness = (Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0) - 10)
            .takeIf { it >= 0 } ?: 0
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness)
        // The level passed is the inverse fraction of full brightness, so maximum brightness gives
        // 0.0 and zero brightness gives 1.0.
        brightnessAdjusterView.setLevel(1.0f - brightness.toDouble() / 255)
    }

    override fun onNavigate(itemId: Int, previousItemId: Int) {
        // Picking the tab that is already selected does nothing, so its back stack and content are
        // kept.
        if (itemId != previousItemId) {
            navigateToNavItem(itemId)
        }
    }

    /**
     * Raises brightness by 10 and clamps at 255. For example, 250 gives 260, which becomes 255 and
     * a level of 0.0, while 100 gives 110 and a level of about 0.569.
     */
    override fun showRetry() {
        val contentResolver = systemSettingsManager.contentResolver
        if (Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        }
        val brightness = (Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0) + 10)
            .takeIf { it <= 255 } ?: 255
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness)
        brightnessAdjusterView.setLevel(1.0f - brightness.toDouble() / 255)
    }

    /**
     * Replaces the main content with the VOD category fragment, built with the same arguments as
     * tab 3.
     */
    override fun initPlayer() {
        replaceMainFragment(
            componentProvider.createVodCategoryFragment(
                "https://client.iptv.example",
                false,
                20
            )
        )
    }

    override fun onUserLanguageChanged() {
        // Only the navigation fragment is told, and only when it implements the listener; the main
        // content is not notified.
        val fragment = supportFragmentManager.findFragmentById(R.id.navigationFragment)
        if (fragment is OnUserLanguageChangeListener) {
            fragment.onUserLanguageChanged()
        }
    }

    /**
     * Used as the last step of Back handling. With back-stack entries, Back is passed to the
     * dispatcher; with none, the navigation presenter decides between finishing the activity and
     * showing the current tab's root again.
     */
    override fun showPinDialog() {
        when {
            supportFragmentManager.backStackEntryCount > 0 -> {
                onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // The cast throws unless the navigation container holds a NavigationBarFragment.
                val navigationBar = supportFragmentManager.findFragmentById(R.id.navigationFragment) as NavigationBarFragment
                val navbarPresenter = navigationBar.presenter
                if (navbarPresenter.shouldFinishOnBack()) {
                    finish()
                } else {
                    selectCurrentNavItem()
                }
            }
        }
    }


    /**
     * Opens the system screen for the write settings permission on Android M and later,
     * and requests the permission on older versions.
     */
    override fun clearPlayerState() {
        // Android M and later grant WRITE_SETTINGS only from the system screen, which gives no
        // result back here; isCastActive reads the current state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            startActivity(intent)
        } else {
            val permissionsList = arrayOf(Manifest.permission.WRITE_SETTINGS)
            // Request code 100 is the value onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, permissionsList, 100)
        }
    }

    override fun setGradientShadowVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden shadow takes up no layout space.
        gradient_shadow_view.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    /**
     * Lowers the media volume by one step, stopping at 0, and passes flag 0 so the system shows no
     * volume UI. For example, volume 5 of 15 becomes 4 and the level is 1 - 4/15 ≈ 0.733.
     */
    override fun enterFullscreen() {
        val audioManager = systemSettingsManager.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        var streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        streamVolume = if (streamVolume == 0) 0 else streamVolume - 1
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0)
        volumeAdjusterView.setLevel(1.0f - streamVolume.toDouble() / streamMaxVolume)
    }

    override fun handleEvent(shareData: ShareManager.ShareData) {
        // Builds a plain-text send intent whose title and subject both carry the share title.
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareData.shareBody)
            putExtra(Intent.EXTRA_TITLE, shareData.shareTitle)
            putExtra(Intent.EXTRA_SUBJECT, shareData.shareTitle)
            // Set corresponding mime type
            type = "text/plain"
            // Attempt to open an intent to let the user choose an application based on mime type
            if (resolveActivity(packageManager) != null) {
                // Wrapping the intent in a chooser with a localized title makes the user pick an
                // app every time.
                startActivity(Intent.createChooser(this, translationHelper.localize("menu_button_share")))
            } else {
                // Shown when no installed app can handle a plain-text send.
                showErrorFragment(
                    translationHelper.localize("error_title"),
                    R.string.error_generic
                )
            }
        }
    }

    override fun exitFullscreen() {
        // Acts only when mainContent holds a TabbedDetailsFragment; with any other fragment
        // nothing changes.
        val mainFragment = supportFragmentManager.findFragmentById(R.id.mainContent)
        if (mainFragment is TabbedDetailsFragment) {
            mainFragment.apply {
                // Sets the fragment's isFullscreen flag and hides its tab strip and pager; the
                // nullable casts skip views that are not present, and then the video layout is
                // recalculated.
                isFullscreen = true
                (`_$_findCachedViewById`(R.id.tabLayout) as TabLayout?)?.visibility = View.GONE
                (`_$_findCachedViewById`(R.id.tabContentContainer) as ViewPager?)?.visibility = View.GONE
                updateVideoLayout()
            }
            // applyFlags(false) and mute(false) are the same pair that bindPlayerData calls before
            // opening the player.
            applyFlags(false)
            mute(false)
        }
    }

    /**
     * Raises media volume by one step, capped at the stream maximum. With a maximum of 15, volume
     * 15 stays at 15 and gives level 0.0, while 7 becomes 8 and gives about 0.467.
     */
    override fun showQualityMenu() {
        val audioManager = systemSettingsManager.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        var streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        streamVolume = if (streamVolume == streamMaxVolume) streamMaxVolume else streamVolume + 1
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0)
        volumeAdjusterView.setLevel(1.0f - streamVolume.toDouble() / streamMaxVolume)
    }

    /**
     * Despite the name, only the progress bar's visibility changes. A null view is skipped, and
     * onBackPressed calls this with false first.
     */
    override fun setKeepScreenOn(isVisible : Boolean) {
        val view: FrameLayout? = progressBarView
        if (view != null) {
            if (isVisible) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Reports whether WRITE_SETTINGS is granted, which the brightness steps need:
     * Settings.System.canWrite on M and later, and a permission check before that.
     */
    override fun isCastActive(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(this)
        } else {
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS)
        }
    }

    override fun handleIntent(intent: Intent) {
        // The intent is started exactly as given, with no resolve check or error screen, unlike
        // handleEvent.
        startActivity(intent)
    }

    override fun setVideoQualityOptions(
        videoQualityRenderWrapper: UiVideoQualityRendererWrapper?,
        onVideoQualityClickListener: OnVideoQualityClickListener
    ) {
        // The listener is stored on the bus before the overlay exists, so the overlay can reach it
        // once showControls assigns the bus.
        mainCallbackResolver.onVideoQualityClickListener = onVideoQualityClickListener

        showTopFragment(
            VideoQualityFragment().apply {
                arguments = Bundle().apply {
                    // The wrapper may be null, and it is put in as given, so the fragment must
                    // handle a missing value.
                    putParcelable(
                        "mobile.fenlebex.ui.player.videoquality.VideoQualityFragment.videoQualityTextRenderData",
                        videoQualityRenderWrapper
                    )
                }
            }
        )
    }

    override fun setTrackOptions(
        uiAudioTextRendererWrapper: UiAudioTextRendererWrapper?,
        onTrackClickListener: OnTrackClickListener
    ) {
        // As with video quality, the listener is stored before the overlay is shown so that
        // showControls can hand the bus to it.
        mainCallbackResolver.onTrackClickListener = onTrackClickListener

        showTopFragment(
            AudioSubtitleFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        "mobile.fenlebex.ui.player.audiosubtitles.AudioSubtitleFragment.audioTextRenderData",
                        uiAudioTextRendererWrapper
                    )
                }
                arguments = bundle
            }
        )
    }

    /**
     * Finishing after starting login removes this activity from the task, so Back from login does
     * not come back here.
     */
    override fun showPaywall() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun showChannelList(
        uiMobileChannels: List<UiMobileChannel>,
        position: Int,
        loadAllChannels: Boolean,
        selectedCategory: String?
    ) {
        val bundle = Bundle()
        // Copied into an ArrayList because putParcelableArrayList takes an ArrayList; the caller's
        // list is not kept.
        bundle.putParcelableArrayList(
            "EXTRA_UI_MOBILE_CHANNELS",
            ArrayList(uiMobileChannels)
        )
        bundle.putInt("EXTRA_UI_MOBILE_CHANNEL_POSITION", position)
        bundle.putBoolean("EXTRA_UI_LOAD_ALL_CHANNELS", loadAllChannels)
        bundle.putString("EXTRA_SELECTED_CATEGORY", selectedCategory)
        // Thumbnails are always off and stream redirect always on; only the channels, position,
        // load-all flag and category come from the caller.
        bundle.putBoolean("EXTRA_THUMBNAILS_ENABLED", false)
        bundle.putBoolean("EXTRA_STREAM_REDIRECT_ENABLED", true)

        val channelList = TabbedDetailsFragment()
        channelList.arguments = bundle
        replaceMainFragment(channelList)
    }

    @SuppressLint("RestrictedApi")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        setKeepScreenOn(false)
        val mainContent = supportFragmentManager.findFragmentById(R.id.mainContent)
        val topContent = supportFragmentManager.findFragmentById(R.id.topContentNoNavigation)
        // A hidden overlay counts as absent, so Back goes on to the main content.
        val topContentConsumed = if (topContent != null && !topContent.isHidden) {
            when (topContent) {
                is LiveTvCategoriesFragment -> {
                    // The categories overlay handles Back in its presenter and is not removed
                    // here.
                    topContent.presenter.onBackPressed()
                    true
                }
                is AudioSubtitleFragment, is VideoQualityFragment -> {
                    // The main fragment's overlay is closed first, then the overlay fragment is
                    // removed.
                    val mainFragment = supportFragmentManager.findFragmentById(R.id.mainContent)
                    if (mainFragment is TabbedDetailsFragment) {
                        mainFragment.hidePlayerOverlay()
                    } else if (mainFragment is BasePlayerFragment) {
                        mainFragment.onOverlayClosed()
                    }
                    supportFragmentManager.beginTransaction().remove(topContent).commit()
                    true
                }
                else -> false
            }
        } else false
        if (!topContentConsumed) {
            // A main fragment that is not a BasePlayerFragment becomes null here, and this stage
            // is skipped.
            val fragment = supportFragmentManager.findFragmentById(R.id.mainContent) as? BasePlayerFragment
            var consumedByPlayer = false
            if (fragment != null) {
                // Each hideLayout call runs on its own, so all three containers are hidden in one
                // press, and Back counts as handled when any one was open.
                val consumedAudioSubtitle =
                    fragment.hideLayout(fragment.`_$_findCachedViewById`(tv.fenlebex.libs.baseplayer.R.id.audioSubtitleFragmentContainer) as FrameLayout?)
                val consumedQuality =
                    fragment.hideLayout(fragment.`_$_findCachedViewById`(tv.fenlebex.libs.baseplayer.R.id.videoQualityFragmentContainer) as FrameLayout?)
                val consumedCast =
                    fragment.hideLayout(fragment.`_$_findCachedViewById`(tv.fenlebex.libs.baseplayer.R.id.castDevicesFragmentContainer) as FrameLayout?)
                if (consumedAudioSubtitle || consumedQuality || consumedCast) {
                    consumedByPlayer = true
                }
                if (consumedByPlayer) {
                    // if the back was consumed by the player we stop here
                    fragment.onOverlayClosed()
                }
            }
            if (!consumedByPlayer) {
                when (mainContent) {
                    is SearchFragment -> {
                        val detailsFragment = mainContent.childFragmentManager.findFragmentById(R.id.detailsContainer)
                        when {
                            detailsFragment != null && detailsFragment.isVisible -> {
                                val fragmentTransaction = mainContent.childFragmentManager.beginTransaction()
                                fragmentTransaction.remove(detailsFragment)
                                    .commitAllowingStateLoss()
                            }
                            else -> mainContent.presenter.onBackPressed()
                        }
                    }
                    is CatalogFragment -> mainContent.presenter.onBackPressed()
                    is CatalogDetailsFragment -> mainContent.presenter.onBackPressed()
                    is CategoryFragment -> mainContent.presenter.onBackPressed()
                    is CategoryDetailsFragment -> mainContent.presenter.onBackPressed()
                    is BaseUserFragment -> (mainContent.presenter as UserPresenter).onBackPressed()
                    else -> when {
                        // SENSOR_LANDSCAPE is the orientation bindPlayerData requests, so this
                        // branch covers a main fragment shown in landscape.
                        mainContent != null && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                            when (mainContent) {
                                is BasePlayerFragment -> {
                                    // The player is left by putting the orientation back to
                                    // portrait and passing Back on, and the immersive flag is then
                                    // applied again.
                                    resetOrientation()
                                    onBackPressedDispatcher.onBackPressed()
                                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
                                }
                                is TabbedDetailsFragment -> {
                                    // Details screens only return to portrait and stay in place.
                                    resetOrientation()
                                }
                                is VodDetailsFragment -> {
                                    resetOrientation()
                                }
                                else -> {
                                    // nothing to be done
                                }
                            }
                        }
                        // Covers the unspecified orientation that resetOrientation leaves and
                        // plain portrait; any other value falls through to showPinDialog.
                        requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                            when (mainContent) {
                                is BasePlayerFragment, is TabbedDetailsFragment, is VodDetailsFragment -> {
                                    when {
                                        mainContent is TabbedDetailsFragment -> {
                                            val detailsFragment =
                                                mainContent.childFragmentManager.findFragmentById(R.id.detailsContainer)
                                            when {
                                                // The listener is told only when the details
                                                // fragment is visible; onDetailsClosed is a no-op
                                                // extension at the end of this file.
                                                detailsFragment is ProgramDetailsFragment && detailsFragment.isAdded -> {
                                                    detailsFragment.detailsListener?.let { if (detailsFragment.isVisible) it.onDetailsClosed() }
                                                    val detailsTransaction =
                                                        mainContent.childFragmentManager.beginTransaction()
                                                    detailsTransaction.remove(detailsFragment)
                                                        .commitAllowingStateLoss()
                                                    mainContent.hidePlayerOverlay()
                                                }
                                                // Cast device, video quality and audio children are
                                                // removed and the player overlay is hidden, so one
                                                // Back closes both.
                                                detailsFragment != null &&
                                                        (detailsFragment is CastDevicesFragment ||
                                                                detailsFragment is VideoQualityFragment ||
                                                                detailsFragment is AudioSubtitleFragment) &&
                                                        detailsFragment.isAdded -> {
                                                    val detailsTransaction = mainContent.childFragmentManager.beginTransaction()
                                                    detailsTransaction.remove(detailsFragment)
                                                        .commitAllowingStateLoss()
                                                    mainContent.hidePlayerOverlay()
                                                }
                                                else -> mainContent.presenter.onBackPressed()
                                            }
                                        }
                                        mainContent is VodDetailsFragment -> {
                                            val detailsFragment =
                                                mainContent.childFragmentManager.findFragmentById(R.id.detailsContainer)
                                            when {
                                                // On VOD details only a cast devices child is
                                                // closed; any other state goes to the presenter.
                                                detailsFragment is CastDevicesFragment && detailsFragment.isAdded -> {
                                                    val detailsTransaction =
                                                        mainContent.childFragmentManager.beginTransaction()
                                                    detailsTransaction.remove(detailsFragment)
                                                        .commitAllowingStateLoss()
                                                }
                                                else -> mainContent.presenter.onBackPressed()
                                            }
                                        }
                                        else -> showPinDialog()
                                    }
                                    // The immersive flag is applied again after each of the player
                                    // and details cases above.
                                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
                                }
                                else -> showPinDialog()
                            }
                        }
                        else -> {
                            // Orientations other than sensor landscape, unspecified and portrait
                            // go to the fallback straight away.
                            showPinDialog()
                        }
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The presenter is told after super, and any open volume or brightness adjuster is hidden,
        // so after a configuration change neither is visible until the next step shows it.
        super.onConfigurationChanged(newConfig)
        presenter.onConfigurationChanged(newConfig)
        if (volumeAdjusterView.visibility == View.VISIBLE) {
            volumeAdjusterView.visibility = View.GONE
        }
        if (brightnessAdjusterView.visibility == View.VISIBLE) {
            brightnessAdjusterView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val extras = intent.extras
        var profileId: String? = null
        // A missing extras bundle or key leaves profileId null.
        if ( extras != null ) profileId = extras.getString("EXTRA_PROFILE_ID")

        // The key joins package name, a fixed word and the profile ID, so a null ID adds the text
        // "null" to the key; any value other than "KidsTheme" selects the default theme.
        val applicationTheme = sharedPreferences.getString(packageName + "APPLICATION_THEME" + profileId, "AppTheme")
        // The theme must be set before setContentView so the inflated views use it.
        if(applicationTheme == "KidsTheme") {
            setTheme(R.style.KidsTheme)
        }
        else {
            setTheme(R.style.AppThemeFenlebex)
        }
        setContentView(R.layout.activity_main)
        val navigationBar = supportFragmentManager.findFragmentById(R.id.navigationFragment)
        (navigationBar as NavigationBarFragment).navigationListener = this
        // On recreation the fragment manager restores the fragments, so the tab is shown only on a
        // fresh start.
        if (savedInstanceState == null) { // only on a fresh start, not when recreated
            selectCurrentNavItem()
        }

        // initialized is set before the try block, so it stays true even when a later cast step
        // fails.
        castManager.initialized = true
        // Any failure, such as getSharedInstance throwing or the !! below meeting a null context,
        // is logged, and the cast steps after it are skipped.
        try {
            castManager.notificationManager =
                castManager.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            castManager.castContext = CastContext.getSharedInstance(castManager.context)
            castManager.castSession = castManager.castContext?.sessionManager?.currentCastSession
            castManager.sessionListener = CastSessionListener(castManager)
            castManager.castContext!!.sessionManager.addSessionManagerListener(
                castManager.sessionListener,
                CastSession::class.java
            )
            castManager.mediaRouter = MediaRouter.getInstance(castManager.context)
            castManager.status = "STATUS_NONE"
        } catch (e: Exception) {
            Timber.e(e)
        }

        // With no profile ID neither the parental checks nor the last-user preference are touched.
        if (profileId != null) {
            val lastLoggedInUserId = parentalLockedManager.preferences
                .getString("SHARED_PREFERENCE_LAST_LOGGED_IN_USER_ID", null)
            // Parental control is re-enabled only on a switch between two known users; the first
            // login, with no stored ID, skips it.
            if (lastLoggedInUserId != null && profileId != lastLoggedInUserId) {
                // The status subscription left on the shared manager is disposed first; this
                // enable call is disposed in onDestroy.
                parentalLockedManager.statusSubscription?.dispose()
                parentalEnableSubscription = parentalLockedManager.parentalControlService
                    .enableParentalControl()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ParentalControlEnabledConsumer(parentalLockedManager, profileId, lastLoggedInUserId),
                        ParentalControlErrorConsumer.INSTANCE
                    )
            }
            // The incoming profile becomes the last logged-in user whether or not it changed, and
            // apply() writes it in the background.
            parentalLockedManager.preferences.edit()
                .putString("SHARED_PREFERENCE_LAST_LOGGED_IN_USER_ID", profileId).apply()
        }
        // Runs on every create, with or without a profile ID; the matching removal is in
        // onDestroy, which also stops the observing that starts again here.
        parentalLockedManager.isObserving = true
        parentalLockedManager.statusSubscription = parentalLockedManager.parentalControlService
            .addParentalControlStatusObserver(ParentalStatusObserver(parentalLockedManager))
            .subscribe()

        // A first registration here; onResume registers again, see the comment there.
        connectivityManager.connectivityService?.registerNetworkCallback(
            connectivityManager.networkRequest,
            connectivityManager
        )

        // The theme is applied to the root container when the synthetic view is present.
        container?.let { applyThemeForView(it) }
        // Type 0 goes to the brightness adjuster and type 1 to the volume adjuster.
        brightnessAdjusterView.adjusterType = 0
        volumeAdjusterView.adjusterType = 1
    }

    override fun onDestroy() {
        // Observing is switched off first, then the removal call is started; its subscription is
        // stored on the manager rather than disposed here.
        parentalLockedManager.isObserving = false
        parentalLockedManager.observerRemovalSubscription = parentalLockedManager.parentalControlService
            .removeParentalControlStatusObserver(ParentalStatusRemovalCallback(parentalLockedManager))
            .subscribe()
        parentalLockedManager.statusSubscription?.dispose()
        parentalEnableSubscription?.dispose()
        // Teardown then runs through statistics, connectivity, cast and presenter, and
        // super.onDestroy comes last, after this class has released its own links.
        statisticManager.onDestroy()
        connectivityManager.subscription?.dispose()
        castManager.destroy()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // The presenter is paused before super, the reverse of onResume, where it comes last.
        presenter.onPause()
        super.onPause()
        localMessagingManager.logger.debug("Deregistering local message listener")
        // A registration still in progress is disposed before unregistering, so an unregister does
        // not overlap a late register.
        localMessagingManager.registerSubscription?.dispose()
        localMessagingManager.unregisterSubscription = localMessagingManager.messagingService
            .unregisterMessageListener(localMessagingManager, MessageType.INTERNAL_MESSAGE)
            .subscribe(
                LocalListenerUnregisteredConsumer(localMessagingManager),
                LocalFunctionConsumer(LocalUnregisterErrorHandler(localMessagingManager.logger))
            )
        systemResourceChangedMessagingManager.logger.debug("Deregistering system message listener")
        systemResourceChangedMessagingManager.registerSubscription?.dispose()
        systemResourceChangedMessagingManager.unregisterSubscription = systemResourceChangedMessagingManager.messagingService
            .unregisterMessageListener(systemResourceChangedMessagingManager, MessageType.RESOURCE_CHANGED)
            .subscribe(
                ResourceListenerUnregisteredConsumer(systemResourceChangedMessagingManager),
                ResourceFunctionConsumer(ResourceUnregisterErrorHandler(systemResourceChangedMessagingManager.logger))
            )

        // After this, USER_NOT_AUTHORIZED messages no longer redirect to the splash screen until
        // the next onResume.
        localMessageSubscription?.dispose()

        try {
            // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
            // registered; that is logged and the rest of onPause continues.
            connectivityManager.connectivityService?.unregisterNetworkCallback(connectivityManager)
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
        // Puts back the brightness mode saved in onResume when hideLoading or showRetry changed
        // it; a null saved mode means nothing was saved.
        val brightnessMode = systemSettingsManager.brightnessMode
        if (brightnessMode != null) {
            if (Settings.System.getInt(systemSettingsManager.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) != brightnessMode) {
                Settings.System.putInt(systemSettingsManager.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty grant array, as on a cancelled request, shows nothing; only an explicit
            // denial shows the error.
            100 -> if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showErrorFragment(
                    translationHelper.localize("error_write_settings_no_permission"),
                    R.string.error_call_operator
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        localMessagingManager.logger.debug("Registering local message listener")
        // Registration results go to the consumer, and errors are logged through the manager's
        // logger.
        localMessagingManager.registerSubscription = localMessagingManager.messagingService
            .registerMessageListener(localMessagingManager, MessageType.INTERNAL_MESSAGE)
            .subscribe(
                LocalListenerRegisteredConsumer(localMessagingManager),
                LocalFunctionConsumer(LocalRegisterErrorHandler(localMessagingManager.logger))
            )
        // Only USER_NOT_AUTHORIZED passes the filter; the other local message types are ignored
        // here.
        val messageTypes = listOf(LocalMessageType.USER_NOT_AUTHORIZED)
        localMessageSubscription = localMessagingManager.localMessage
            .filter(LocalMessageTypeFilter(messageTypes))
            .subscribe(LocalFunctionConsumer {
                val splashIntent = Intent(this, SplashActivity::class.java)
                // CLEAR_TOP with NEW_TASK clears activities above the splash screen if it is
                // already in the task, and finishing this one removes the main screen as well.
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(splashIntent)
                finish()
            })
        systemResourceChangedMessagingManager.logger.debug("Registering system message listener")
        systemResourceChangedMessagingManager.registerSubscription = systemResourceChangedMessagingManager.messagingService
            .registerMessageListener(systemResourceChangedMessagingManager, MessageType.RESOURCE_CHANGED)
            .subscribe(
                ResourceListenerRegisteredConsumer(systemResourceChangedMessagingManager),
                ResourceFunctionConsumer(ResourceRegisterErrorHandler(systemResourceChangedMessagingManager.logger))
            )
        // registerNetworkCallback throws IllegalArgumentException for a callback that is already
        // registered, as after onCreate. The callback then stays registered and that is logged.
        try {
            connectivityManager.connectivityService?.registerNetworkCallback(
                connectivityManager.networkRequest,
                connectivityManager
            )
        } catch (e: IllegalArgumentException) {
            Timber.e(e.localizedMessage)
        }
        // The mode is saved on each resume, before any brightness step can switch it to manual, so
        // onPause restores the user's own setting.
        systemSettingsManager.brightnessMode =
            Settings.System.getInt(systemSettingsManager.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
        // The presenter resumes last, after every listener is back in place.
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The presenter starts after the framework's onStart and stops after its onStop.
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun stopPlayback() {
        // Opens the About screen with the "exo" player type, the about options and the base URL.
        val aboutOptions = resources.getStringArray(R.array.aboutOptions)
        val aboutFragment = AboutFragment().apply {
            arguments = Bundle().apply {
                putStringArray("mobile.fenlebex.ui.about.AboutFragment.EXTRA_ABOUT_OPTIONS", aboutOptions)
                putString("mobile.fenlebex.ui.about.AboutFragment.EXTRA_PLAYER_TYPE", "exo")
                putString("mobile.fenlebex.ui.about.AboutFragment.EXTRA_BASE_URL", "https://client.iptv.example")
            }
        }
        replaceMainFragment(aboutFragment)
    }

    /**
     * The listener is stored on the bus first; channelID is passed under the selected category
     * key.
     */
    override fun showDialog(channelID: String?, onLiveTVCategoryListener: OnLiveTVCategoryListener) {
        mainCallbackResolver.onLiveTVCategoryListener = onLiveTVCategoryListener
        val categoryFragment = LiveTvCategoriesFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "mobile.fenlebex.ui.baselivetv.livetv.categories.LiveTvCategoriesFragment.selectedcategory",
                    channelID
                )
            }
        }
        showTopFragment(categoryFragment)
    }

    override fun updateTitle(id: String, title: String) {
        // Opens a poster grid for one category, and also passes a purchase URL under the home page
        // key.
        replaceMainFragment(
            GridPosterFragment().apply {
                arguments = Bundle().apply {
                    putString("mobile.fenlebex.ui.gridposter.GridPosterFragment.EXTRA_CATEGORY_ID", id)
                    putString(
                        "mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_PURCHASE_URL",
                        "https://selfcare.iptv.example/"
                    )
                    putString("mobile.fenlebex.ui.gridposter.GridPosterFragment.EXTRA_CATEGORY_TITLE", title)
                    putString(
                        "fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_BASE_URL",
                        "https://client.iptv.example"
                    )
                    putBoolean(
                        "fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_IS_SHOWING_POSTER_TITLES",
                        false
                    )
                }
            }
        )
    }

    override fun showBanner(searchType: String) {
        // Opens search with the given type and false, where the search tab passes SEARCH_TYPE_ALL
        // with true.
        replaceMainFragment(SearchFragment.newInstance(searchType, false))
    }

    /**
     * Only the item's ID and the caller's type reach the details screen.
     */
    override fun playVodItem(tVodSubcategoryInnerItem: UiTVodSubcategoryInnerItem, vodIdType: String) {
        replaceMainFragment(
            VodDetailsFragment.newInstance(
                tVodSubcategoryInnerItem.id,
                vodIdType
            )
        )
    }

    /**
     * The app name string is returned as the content ID.
     */
    override fun getContentId(): String {
        return getString(R.string.app_name)
    }

    /**
     * Does nothing when the navigation container is empty; a non-navigation fragment there makes
     * the cast throw.
     */
    override fun updateNavigationBar(navItemId: Int) {
        val navigationFragment = supportFragmentManager.findFragmentById(R.id.navigationFragment)
        if (navigationFragment != null) {
            mute(true)
            val navigationBarFragment = navigationFragment as NavigationBarFragment
            // The item is selected in the presenter, and its position is then looked up and set on
            // the fragment so the bar shows the same item.
            navigationBarFragment.presenter.selectNavItem(navItemId)
            val lastPosition = navigationBarFragment.presenter.positionOf(navItemId)
            navigationBarFragment.selectedPosition = lastPosition
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun bindPlayerData(uiPlayerData: UiPlayerData) {
        applyFlags(false)
        mute(false)
        // SENSOR_LANDSCAPE here is what onBackPressed checks to choose its landscape branch.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        val playerFragment =
            componentProvider.createPlayerFragment(uiPlayerData, false, true)
        // Player action events come back to this activity, for example to onPlayerReady and
        // releasePlayer.
        playerFragment.onPlayerActionEventListener = this
        replaceMainFragment(playerFragment)
    }

    // The action bar's title item returns to the current tab's root; its filter item opens the
    // live TV categories for the live TV screen.
    override fun onPlayerReady() = selectCurrentNavItem()

    /**
     * Only a LiveTvFragment in mainContent is asked to show its categories; otherwise nothing
     * happens.
     */
    override fun releasePlayer() {
        (supportFragmentManager.findFragmentById(R.id.mainContent) as? LiveTvFragment)?.showCategories()
    }

    companion object {

    }
}

// The synthetic-view plugin makes `_$_findCachedViewById` in each fragment, out of the compiler's sight; BaseFragment keeps the same cache.
private fun unnamed.BaseFragment.`_$_findCachedViewById`(id: Int) = findCachedViewById(id)
// The details' back listener answers with a Back, and this Back closes the details itself: it is told nothing more (asking it looped).
private fun unnamed.OnNavigateBackListener.onDetailsClosed() {}
// Their presenters' back steps (one level up, the tab's root leaves through the host) stand under other names.
private fun unnamed.TvodSubcategoryView.onBackPressed() = onHome()
/**
 * On this view, Back from the presenter runs showContent.
 */
private fun unnamed.VodSubcategoryView.onBackPressed() = showContent()
