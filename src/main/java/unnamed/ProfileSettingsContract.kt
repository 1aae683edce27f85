package unnamed

import tv.fenlebex.base.model.action.UiAction

/** The settings screen as its presenter sees it; PINs come back from the PIN dialog. */
interface ProfileSettingsView : KeyValueStore {
    fun showProfileOptions(items: List<UiAction>)
    fun showChangeUserPinDialog()
    fun showChangeParentalPinDialog()
    fun showUserPinChanged()
    fun showParentalPinChanged()
    fun showPinDialog2(pinDialogType: String)
    fun showAuthorizationCode(authPin: String?)
    fun showToast(message: String)
    fun showPlainMessage(message: String, contentDescriptionResId: Int)
    fun onContentTypeSelected(contentType: String)
}

/** The settings screen's presenter. */
interface ProfileSettingsContract {
    fun initialize(profileOptions: Array<String>, baseUrl: String)
    fun onOptionChecked(position: Int, checked: Boolean)
    fun showChangeUserPin()
    fun showChangeParentalPin()
    fun requestAuthPin()
    fun onResume()
    fun onDestroy()
}
