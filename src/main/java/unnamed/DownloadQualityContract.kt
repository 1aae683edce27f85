package unnamed

import tv.fenlebex.base.model.UiSelectableItem

/** The download quality screen as its presenter sees it. */
interface DownloadQualityView {
    fun showItems(items: List<UiSelectableItem>)
    fun showPlainMessage(message: String, contentDescriptionResId: Int)
}

/** The download quality screen's presenter. */
interface DownloadQualityContract {
    fun load(profileSettings: Array<String>, baseUrl: String)
    fun onItemSelected(position: Int)
    fun release()
}
