/*
 * Presents a single-choice list of download qualities. load stores the allowed quality keys,
 * switches the parent to fullscreen, hides its progress and track selection, and registers as a
 * profile listener. onProfileSelected then rebuilds items from those keys in the same order, shows
 * them and clears fullscreen. onItemSelected moves the single selected flag and redraws the same
 * list. downloadQualities is lateinit, so load must come before the profile callback fires.
 */
package unnamed

import android.view.View
import com.peotv.peotvgo.R
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiSelectableItem
import tv.fenlebex.libs.model.user.UiUserProfile
import javax.inject.Inject

@FragmentScope
class DownloadQualityPresenter @Inject constructor(
  private val view: DownloadQualityView,
  private val parentPresenter: PlayerControls,
  private val userSettingsManager: UserProfileManager,
  private val translationManager: Localizer,
) : DownloadQualityContract, ProfileCallbacks {

  /**
   * Set only by load. Each entry must be one of the three settings keys.
   */
  private lateinit var downloadQualities: Array<String>

  private val items = mutableListOf<UiSelectableItem>()

  /**
   * Clears the profile manager; any removal of this listener happens there.
   */
  override fun release() {
    userSettingsManager.clear()
  }

  override fun load(profileSettings: Array<String>, baseUrl: String) {
    downloadQualities = profileSettings

    parentPresenter.setFullscreen(true)

    userSettingsManager.addListener(this)
    userSettingsManager.notifyListeners(this)

    parentPresenter.setProgress(View.INVISIBLE)
    parentPresenter.setTrackSelection(false)
  }

  /**
   * Exactly one item ends up selected. A position outside items throws IndexOutOfBoundsException.
   * Ids other than the three quality ids throw, but onProfileSelected creates only those three.
   */
  override fun onItemSelected(position: Int) {
    for (i in items.indices) {
      items[i].selected = false
    }

    val currentItem = items[position].id
    items[position].apply {
      selected = true
    }

    val id = currentItem
    when (id) {
      R.id.settings_download_quality_high,
      R.id.settings_download_quality_medium,
      R.id.settings_download_quality_low -> {
        view.showItems(items)
      }
      else -> throw IllegalArgumentException("setting not supported")
    }
  }

  override fun onProfileSelected(currentUser: UiUserProfile, vararg operationEvent: String) {
    items.clear()

    items.clear()

    // Keys map one-to-one onto items, in input order. For example,
    // ["settings_download_quality_high", "settings_download_quality_low"] gives High then Low, all
    // unselected, and duplicate keys give duplicate rows. An unknown key throws partway through,
    // leaving items partly filled and not shown.
    downloadQualities.forEach { result ->
      when (result) {
        "settings_download_quality_low" -> {
          items.add(
            UiSelectableItem(
              R.id.settings_download_quality_low,
              translationManager.localize("download_quality_low"),
              false
            )
          )
        }
        "settings_download_quality_high" -> {
          items.add(
            UiSelectableItem(
              R.id.settings_download_quality_high,
              translationManager.localize("download_quality_high"),
              false
            )
          )
        }
        "settings_download_quality_medium" -> {
          items.add(
            UiSelectableItem(
              R.id.settings_download_quality_medium,
              translationManager.localize("download_quality_medium"),
              false
            )
          )
        }
        else -> throw IllegalArgumentException("option not supported")
      }
    }

    view.showItems(items)

    parentPresenter.setFullscreen(false)
  }

  /**
   * Any profile error shows only the localized generic error.
   */
  override fun onProfileError(exception: Throwable) {
    view.showPlainMessage(translationManager.localize("error_generic"), R.string.error_generic)
  }

  override fun onDismiss() {
  }

  companion object
}
