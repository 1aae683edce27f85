package unnamed

import tv.fenlebex.base.model.UiAboutOption

/** The About screen as its presenter sees it. */
interface AboutView {
    fun showAboutOptions(items: List<UiAboutOption>)
}

/** The About screen's presenter: fills the options from the device and user data. */
interface AboutPresenter {
    fun loadAboutOptions(options: Array<String>, versionName: String, playerType: String, baseUrl: String)
    fun dispose()
}
