package unnamed

import com.peotv.peotvgo.R
import io.reactivex.functions.Consumer

/** A saved setting: loading ends and the settings are read again, so the rows show what is stored. */
open class SettingSavedHandler(private val presenter: ProfileSettingsPresenter) : Consumer<Any> {
    override fun accept(result: Any) {
        presenter.parentPresenter.setLoading(false)
        presenter.loadUserSettings()
    }
}

/**
 * A refused setting: loading ends, the error is shown and the switch of optionId goes back to its
 * state before the tap (checked is the refused state); without a row the settings are read again.
 */
open class SettingFailedHandler(
    private val presenter: ProfileSettingsPresenter,
    private val optionId: Int?,
    private val checked: Boolean
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.parentPresenter.setLoading(false)
        presenter.view.showPlainMessage(presenter.translationManager.localize("error_generic"), R.string.error_generic)
        val option = presenter.options.firstOrNull { it.id == optionId }
        if (option == null) presenter.loadUserSettings()
        else {
            option.selected = !checked
            presenter.view.showProfileOptions(presenter.options)
        }
    }
}

class AutoLoginSuccessHandler(presenter: ProfileSettingsPresenter) : SettingSavedHandler(presenter)
class AutoLoginErrorHandler(presenter: ProfileSettingsPresenter) : SettingFailedHandler(presenter, null, false)
class TvRecommendedSuccessHandler(presenter: ProfileSettingsPresenter, checked: Boolean) : SettingSavedHandler(presenter)
class TvRecommendedErrorHandler(presenter: ProfileSettingsPresenter, checked: Boolean) :
    SettingFailedHandler(presenter, R.id.option_settings_tv_recommended, checked)
class VodRecommendedSuccessHandler(presenter: ProfileSettingsPresenter, checked: Boolean) : SettingSavedHandler(presenter)
class VodRecommendedErrorHandler(presenter: ProfileSettingsPresenter, checked: Boolean) :
    SettingFailedHandler(presenter, R.id.option_settings_vod_recommended, checked)
class NextProgramSuccessHandler(presenter: ProfileSettingsPresenter, checked: Boolean) : SettingSavedHandler(presenter)
class NextProgramErrorHandler(presenter: ProfileSettingsPresenter, checked: Boolean) :
    SettingFailedHandler(presenter, R.id.option_settings_next_program_info, checked)
class AutoSubtitlesSuccessHandler(presenter: ProfileSettingsPresenter, checked: Boolean) : SettingSavedHandler(presenter)
class AutoSubtitlesErrorHandler(presenter: ProfileSettingsPresenter, checked: Boolean) :
    SettingFailedHandler(presenter, R.id.option_settings_auto_subtitle, checked)
class AutoAudioSuccessHandler(presenter: ProfileSettingsPresenter, checked: Boolean) : SettingSavedHandler(presenter)
class AutoAudioErrorHandler(presenter: ProfileSettingsPresenter, checked: Boolean) :
    SettingFailedHandler(presenter, R.id.option_settings_auto_audio, checked)

/** Without an answer on the recordings licence the rows are built as for an unlicensed account. */
class LicenseErrorHandler(private val presenter: ProfileSettingsPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) = ProfileSettingsOptions(presenter).accept(false)
}
