/*
 * Builds the downloads settings list from option identifiers and reacts when the user toggles an
 * entry. loadOptions turns each recognised identifier into a UiAction, reads the Wi-Fi-only switch
 * state from shared preferences, stores the entries in options and hands the list to the view.
 * onOptionToggled later looks up that same list by position. The Wi-Fi flag is written back under
 * the key that loadOptions reads, and the quality entry opens another screen through the parent
 * presenter. sharedPreferences is field-injected, so it must be set before either method runs.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Bundle
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.action.UiActionTextView

@FragmentScope
class OptionsPresenter @Inject constructor(private val view: DownloadsView, private val parentPresenter: PlayerControls, private val translationManager: Localizer) : DownloadsPresenter {

    /**
     * Kept between calls so toggle positions match the order shown, and rebuilt only when
     * loadOptions gets a non-empty array.
     */
    private val options = mutableListOf<UiAction>()

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onOptionToggled(position: Int, checked: Boolean) {
        // A position outside the last loaded list throws from the lookup.
        when (options[position].id) {
            R.id.download_video_wifi_only -> sharedPreferences.edit().putBoolean("SHARED_PREFERENCES_KEY_DOWNLOAD_VIA_WIFI_ONLY", checked).apply()
            R.id.download_quality -> parentPresenter.openScreen("PROFILE_SETTINGS_DOWNLOAD_QUALITY", Bundle())
            // The storage entry has no action.
            R.id.internal_storage -> {}
            else -> throw IllegalArgumentException("option not supported")
        }
    }

    override fun loadOptions(downloadsOptions: Array<String>, baseUrl: String) {
        parentPresenter.setFullscreen(true)

        // An empty array keeps the previous options and skips both the view update and the switch
        // out of fullscreen.
        downloadsOptions.takeIf { it.isNotEmpty() }?.let {
            options.clear()
            downloadsOptions.forEach { downloadsOption ->
                // Unknown options are skipped
                when (downloadsOption) {
                    DOWNLOADS_OPTION_DOWNLOAD_VIA_WIFI_ONLY -> {
                        // The switch starts from the stored preference, which is false when it was
                        // never set.
                        options.add(
                                UiAction(
                                        R.id.download_video_wifi_only,
                                        translationManager.localize("settings_download_video_via_wifi_only"),
                                        null,
                                        R.string.option_settings_download_video_wifi_only,
                                        sharedPreferences.getBoolean("SHARED_PREFERENCES_KEY_DOWNLOAD_VIA_WIFI_ONLY", false),
                                        "ACTION_TYPE_SWITCH",
                                        null
                                )
                        )
                    }
                    DOWNLOADS_OPTION_DOWNLOAD_QUALITIES -> {
                        options.add(
                                UiAction(
                                        R.id.download_quality,
                                        translationManager.localize("settings_item_download_quality"),
                                        null,
                                        R.string.option_settings_download_quality,
                                        false,
                                        "ACTION_TYPE_TEXT_ARROW",
                                        null
                                )
                        )
                    }
                    DOWNLOADS_OPTION_INTERNAL_STORAGE -> {
                        options.add(
                                UiActionTextView(
                                        R.id.internal_storage,
                                        translationManager.localize("settings_item_internal_storage"),
                                        R.string.option_settings_internal_storage,
                                        null
                                )
                        )
                    }
                }
            }
            // The view receives the same list that onOptionToggled indexes into.
            view.showDownloadOptions(options)
            parentPresenter.setFullscreen(false)
        }
    }

    companion object {
        const val DOWNLOADS_OPTION_INTERNAL_STORAGE = "option_internal_storage"
        const val DOWNLOADS_OPTION_DOWNLOAD_VIA_WIFI_ONLY = "option_download_video_via_wifi_only"
        const val DOWNLOADS_OPTION_DOWNLOAD_QUALITIES = "option_download_qualities"
    }
}
