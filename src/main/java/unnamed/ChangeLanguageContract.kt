package unnamed

import tv.fenlebex.base.model.UiSelectableItem

/** The language list screen as its presenter sees it. */
interface ChangeLanguageView {
    fun showLanguages(items: MutableList<UiSelectableItem>)
    fun refreshLanguageLabel()
    fun showPlainMessage(message: String, contentDescriptionResId: Int)
}

/** The language list screen's presenter: builds the rows and stores a picked language. */
interface ChangeLanguagePresenter {
    fun init(languages: Array<String>, baseUrl: String)
    fun selectLanguage(position: Int)
    fun release()
}
