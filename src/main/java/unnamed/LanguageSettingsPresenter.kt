/*
 * Drives a language picker. init stores the offered language keys and registers with the profile
 * manager. The profile callback rebuilds the selectable rows and hands them to the view. Each key
 * becomes a row with a resource id, a localized name and a selected flag. That flag comes from the
 * profile's language code until the user picks a row in this presenter, and from the picked row
 * after that. Picking a row maps its id back to a two-letter code and asks the profile manager to
 * update the user, passing this presenter as the callback. After each build, items and
 * languageItems hold the same row objects.
 */
package unnamed

import com.peotv.peotvgo.R
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiSelectableItem
import tv.fenlebex.libs.model.user.UiUserProfile
import java.util.ArrayList
import javax.inject.Inject

@FragmentScope
class LanguageSettingsPresenter @Inject internal constructor(
  private val view: ChangeLanguageView,
  private val parentPresenter: PlayerControls,
  private val userSettingsManager: UserProfileManager,
  private val translationManager: Localizer,
  private val stateManager: StateManager
) : ChangeLanguagePresenter, ProfileCallbacks {

  /**
   * Keys such as settings_language_english, set by init. A build before init throws because this
   * lateinit is still unset.
   */
  private lateinit var languages: Array<String>

  /**
   * Rows from the latest build, copied into items at its end.
   */
  private val languageItems: MutableList<UiSelectableItem> = ArrayList()
  /**
   * Rows that selectLanguage indexes by position. onProfileSelected clears this list before each
   * rebuild.
   */
  private val items: MutableList<UiSelectableItem> = ArrayList()
  /**
   * Row the user picked in this presenter's lifetime. It is null until selectLanguage runs and is
   * never reset here, so from then on builds ignore the profile's language code.
   */
  private var selectedItem: UiSelectableItem? = null
  /**
   * Assigned only in onProfileSelected. isSelected reads it while selectedItem is null, so a build
   * before the first profile callback throws.
   */
  private lateinit var uiUserProfile: UiUserProfile

  /**
   * Turns each key in languages, in order, into one row, so duplicate keys give duplicate rows. An
   * unknown key throws IllegalArgumentException partway through, leaving languageItems half filled
   * and items untouched. With an empty array nothing runs: the lists are not refreshed, the view
   * gets no list and fullscreen is not turned off.
   */
  @Suppress("NestedBlockDepth")
  private fun buildLanguageItems() {
    if (languages.isNotEmpty()) {
      languageItems.clear()
      languages.forEach { code: String ->
        when (code) {
          "settings_language_english" -> {
            // The text comes from the localizer by a language_ id, while the row carries the
            // settings_language_ id that isSelected and selectLanguage match on.
            val localizedText = translationManager.getLanguageName(R.id.language_english)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_english,
                localizedText,
                isSelected(R.id.settings_language_english)
              )
            )
          }
          "settings_language_french" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_french)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_french,
                localizedText,
                isSelected(R.id.settings_language_french)
              )
            )
          }
          "settings_language_portuguese" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_portuguese)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_portuguese,
                localizedText,
                isSelected(R.id.settings_language_portuguese)
              )
            )
          }
          "settings_language_german" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_german)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_german,
                localizedText,
                isSelected(R.id.settings_language_german)
              )
            )
          }
          "settings_language_italian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_italian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_italian,
                localizedText,
                isSelected(R.id.settings_language_italian)
              )
            )
          }
          "settings_language_spanish" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_spanish)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_spanish,
                localizedText,
                isSelected(R.id.settings_language_spanish)
              )
            )
          }
          "settings_language_korean" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_korean)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_korean,
                localizedText,
                isSelected(R.id.settings_language_korean)
              )
            )
          }
          "settings_language_russian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_russian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_russian,
                localizedText,
                isSelected(R.id.settings_language_russian)
              )
            )
          }
          "settings_language_mongolian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_mongolian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_mongolian,
                localizedText,
                isSelected(R.id.settings_language_mongolian)
              )
            )
          }
          "settings_language_estonian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_estonian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_estonian,
                localizedText,
                isSelected(R.id.settings_language_estonian)
              )
            )
          }
          "settings_language_latvian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_latvian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_latvian,
                localizedText,
                isSelected(R.id.settings_language_latvian)
              )
            )
          }
          "settings_language_lithuanian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_lithuanian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_lithuanian,
                localizedText,
                isSelected(R.id.settings_language_lithuanian)
              )
            )
          }
          "settings_language_serbian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_serbian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_serbian,
                localizedText,
                isSelected(R.id.settings_language_serbian)
              )
            )
          }
          "settings_language_croatian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_croatian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_croatian,
                localizedText,
                isSelected(R.id.settings_language_croatian)
              )
            )
          }
          "settings_language_slovenian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_slovenian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_slovenian,
                localizedText,
                isSelected(R.id.settings_language_slovenian)
              )
            )
          }
          "settings_language_bosnian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_bosnian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_bosnian,
                localizedText,
                isSelected(R.id.settings_language_bosnian)
              )
            )
          }
          "settings_language_albanian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_albanian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_albanian,
                localizedText,
                isSelected(R.id.settings_language_albanian)
              )
            )
          }
          "settings_language_hungarian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_hungarian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_hungarian,
                localizedText,
                isSelected(R.id.settings_language_hungarian)
              )
            )
          }
          "settings_language_luxembourgian" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_luxembourgian)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_luxembourgian,
                localizedText,
                isSelected(R.id.settings_language_luxembourgian)
              )
            )
          }
          "settings_language_chinese" -> {
            val localizedText = translationManager.getLanguageName(R.id.language_chinese)
            languageItems.add(
              UiSelectableItem(
                R.id.settings_language_chinese,
                localizedText,
                isSelected(R.id.settings_language_chinese)
              )
            )
          }
          else -> throw IllegalArgumentException("option not supported")
        }
      }
      // items receives the same row objects, so flag changes made through items in selectLanguage
      // are seen through languageItems as well.
      items.clear()
      items.addAll(languageItems)
      view.showLanguages(languageItems)
      // Turns off the fullscreen mode that init switched on, but only once a non-empty list has
      // been shown.
      parentPresenter.setFullscreen(false)
    }
  }

  /**
   * Example: with profile code "de" and no pick yet, only settings_language_german returns true.
   * After the user picks the French row, only that id matches, whatever the profile says. A
   * profile code outside the twenty listed throws IllegalArgumentException for the first row, so
   * the build fails.
   */
  private fun isSelected(id: Int): Boolean {
    return if (selectedItem == null) {
      id == when (uiUserProfile.languageCode) {
        "en" -> R.id.settings_language_english
        "fr" -> R.id.settings_language_french
        "pt" -> R.id.settings_language_portuguese
        "es" -> R.id.settings_language_spanish
        "de" -> R.id.settings_language_german
        "it" -> R.id.settings_language_italian
        "ko" -> R.id.settings_language_korean
        "ru" -> R.id.settings_language_russian
        "mn" -> R.id.settings_language_mongolian
        "et" -> R.id.settings_language_estonian
        "lv" -> R.id.settings_language_latvian
        "lt" -> R.id.settings_language_lithuanian
        "sr" -> R.id.settings_language_serbian
        "hr" -> R.id.settings_language_croatian
        "sl" -> R.id.settings_language_slovenian
        "bs" -> R.id.settings_language_bosnian
        "sq" -> R.id.settings_language_albanian
        "hu" -> R.id.settings_language_hungarian
        "lb" -> R.id.settings_language_luxembourgian
        "zh" -> R.id.settings_language_chinese
        else -> throw IllegalArgumentException("lang not supported")
      }
    } else {
      // Compares ids rather than objects, since each build makes new rows while selectedItem still
      // points at a row from an earlier list.
      id == selectedItem!!.id
    }
  }

  /**
   * Rebuilds from the stored profile and selection without asking the profile manager, so it needs
   * init and a profile callback to have run first.
   */
  override fun onDismiss() {
    buildLanguageItems()
    // Tell the settings screen to reload
    stateManager.settingsChanged = true
    view.refreshLanguageLabel()
  }

  override fun release() {
    // Hands cleanup to the profile manager; this presenter removes no listener itself.
    userSettingsManager.clear()
  }

  /**
   * The languages must be stored before notifyListeners, because if it calls onProfileSelected at
   * once, the build reads them.
   */
  override fun init(languages: Array<String>, baseUrl: String) {
    this.languages = languages
    // Fullscreen stays on until a build with at least one key turns it off.
    parentPresenter.setFullscreen(true)
    userSettingsManager.addListener(this)
    userSettingsManager.notifyListeners(this)
    parentPresenter.setProgress(4)
    parentPresenter.setTrackSelection(false)
  }

  /**
   * Does nothing when the row is already selected, so a repeated tap sends no update. Otherwise
   * only the tapped row stays flagged. position must be a valid index into items from the last
   * build.
   */
  override fun selectLanguage(position: Int) {
    if (items[position].selected) {
      return
    }
    items.forEach { uiSelectableItem: UiSelectableItem ->
      uiSelectableItem.selected = false
    }
    items[position].selected = true
    // Recorded before the update request so that rebuilds from onProfileSelected keep this row
    // highlighted.
    selectedItem = items[position]
    // Reverse of the code-to-id table in isSelected; for example, the Spanish row yields "es". An
    // id not listed throws after the flags and selectedItem have already changed but before any
    // update is sent.
    val language = when (items[position].id) {
      R.id.settings_language_english -> "en"
      R.id.settings_language_french -> "fr"
      R.id.settings_language_portuguese -> "pt"
      R.id.settings_language_spanish -> "es"
      R.id.settings_language_german -> "de"
      R.id.settings_language_italian -> "it"
      R.id.settings_language_korean -> "ko"
      R.id.settings_language_russian -> "ru"
      R.id.settings_language_mongolian -> "mn"
      R.id.settings_language_estonian -> "et"
      R.id.settings_language_latvian -> "lv"
      R.id.settings_language_lithuanian -> "lt"
      R.id.settings_language_serbian -> "sr"
      R.id.settings_language_croatian -> "hr"
      R.id.settings_language_slovenian -> "sl"
      R.id.settings_language_bosnian -> "bs"
      R.id.settings_language_albanian -> "sq"
      R.id.settings_language_hungarian -> "hu"
      R.id.settings_language_luxembourgian -> "lb"
      R.id.settings_language_chinese -> "zh"
      else -> throw IllegalArgumentException("lang not supported")
    }
    userSettingsManager.addListener(this)
    // Passes this presenter as the ProfileCallbacks for the update, so its result is reported
    // through onProfileSelected or onProfileError.
    userSettingsManager.updateUserLanguage(language, this)
    // Shows the new flags at once, without waiting for a profile callback to rebuild the list.
    view.showLanguages(items)
  }

  /**
   * Stores the profile that isSelected falls back to and rebuilds the rows from it; operationEvent
   * is not read.
   */
  override fun onProfileSelected(currentUser: UiUserProfile, vararg operationEvent: String) {
    this.uiUserProfile = currentUser
    // Both lists are emptied even when languages is empty. In that case the build adds nothing and
    // does not call the view, so the view keeps its old list while items stays empty.
    items.clear()
    languageItems.clear()
    buildLanguageItems()
  }

  override fun onProfileError(exception: Throwable) {
    // The text is looked up in the localizer by key and passed with the matching string resource.
    // The list and selection stay as they were.
    view.showPlainMessage(translationManager.localize("error_generic"), R.string.error_generic)
  }
}
