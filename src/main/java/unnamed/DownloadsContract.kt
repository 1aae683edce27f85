package unnamed

import tv.fenlebex.base.model.action.UiAction

/** The downloads settings screen as its presenter sees it. */
interface DownloadsView {
    fun showDownloadOptions(items: List<UiAction>)
}

/** The downloads settings screen's presenter. */
interface DownloadsPresenter {
    fun loadOptions(downloadsOptions: Array<String>, baseUrl: String)
    fun onOptionToggled(position: Int, checked: Boolean)
}
