/*
 * Fills the edit-profile screen from a selected UiUserProfile and routes the screen's edits back
 * to ProfileEditFragment. onProfileSelected writes name, birth date, phone and gender into views
 * looked up in the fragment's root view. It then attaches listeners that forward name edits,
 * gender picks and date-of-birth taps to the fragment. The name watcher is kept in a field and
 * swapped on each call, so repeated selections do not stack watchers. The two consumer classes
 * handle the outcome of a profile update: both reset fullscreen through parentPresenter, then
 * either notify userSettingsManager's listeners or hand the error to logger.
 */
package unnamed

import io.reactivex.disposables.Disposable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.libs.api.user.UserInfoProvider
import tv.fenlebex.libs.model.user.UiUserProfile

class EditProfilePresenter @Inject constructor(
        private val view: ProfileEditView,
        val parentPresenter: PlayerControls,
        val userSettingsManager: UserProfileManager,
        private val translationManager: Localizer,
        val userInfoProvider: UserInfoProvider,
        val logger: ErrorMessageHandler) : UserUpdates, ProfileCallbacks {

    /**
     * Set on every onProfileSelected call and null until the first one.
     */
    var userProfile: UiUserProfile? = null
    var disposable: Disposable? = null
    var updatedUserInfo = UserUpdates.UpdatedUserInfo()
    /**
     * Holds the watcher currently attached to the name field, so the next onProfileSelected can
     * detach it before attaching a new one.
     */
    private var nameTextWatcher: TextWatcher? = null

    /**
     * Only afterTextChanged forwards anything, passing the finished text; the other two callbacks
     * do nothing.
     */
    private class NameTextWatcher(private val view: ProfileEditFragment): TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            view.onNameChanged(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    private class GenderCheckedListener(private val view: ProfileEditFragment): RadioGroup.OnCheckedChangeListener {

        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            view.onGenderSelected(checkedId)
        }
    }

    private class DateOfBirthClickListener(private val view: ProfileEditFragment): View.OnClickListener {

        override fun onClick(v: View?) {
            view.createDatePickerDialog()
        }
    }

    override fun onProfileSelected(currentUser: UiUserProfile, vararg operationEvent: String) {
        this.userProfile = currentUser
        // The injected view must be a ProfileEditFragment, or this cast throws ClassCastException.
        // If the fragment's root view is null, every lookup below yields null and the safe calls
        // skip all writes.
        val view = view as ProfileEditFragment

        val mRoot = view.view

        val infoName = mRoot?.findViewById<TextView?>(R.id.infoName)
        // The old watcher is detached before the text is written, so this programmatic update does
        // not reach onNameChanged.
        nameTextWatcher?.let { infoName?.removeTextChangedListener(it) }
        infoName?.text = currentUser.name

        // With no birth date, the date field is left untouched and keeps whatever it showed
        // before.
        var dob = currentUser.birthDate
        dob?.let {
            val timeInMillis = it.time
            val infoDoB = mRoot?.findViewById<TextView?>(R.id.infoDateOfBirth)
            infoDoB?.text = DateFormatter.formatLocaleMediumDate(timeInMillis)
        }

        val infoMobileNumber = mRoot?.findViewById<TextView?>(R.id.infoMobileNumber)
        infoMobileNumber?.text = currentUser.phoneNumber

        // Any value other than M's string, null included, checks the female button.
        if(currentUser.gender == UserGender.M.toString()) {
            val genderRadio = mRoot?.findViewById<RadioButton?>(R.id.edit_profile_option_gender_male)
            genderRadio?.isChecked = true

        } else {
            val genderRadio = mRoot?.findViewById<RadioButton?>(R.id.edit_profile_option_gender_female)
            genderRadio?.isChecked = true
        }
        val genderRadioGroup = mRoot?.findViewById<RadioGroup?>(R.id.radioGroupGender)
        // The listener is set after the button is checked, so the initial check does not call
        // onGenderSelected.
        genderRadioGroup?.setOnCheckedChangeListener(GenderCheckedListener(view))

        // Attached after the name is set, for the same reason. The previous watcher is removed
        // first, so onNameChanged runs once per edit.
        val watcher = NameTextWatcher(view)
        nameTextWatcher = watcher
        infoName?.addTextChangedListener(watcher)

        val infoDoB = mRoot?.findViewById<TextView?>(R.id.infoDateOfBirth)
        infoDoB?.setOnClickListener(DateOfBirthClickListener(view))

        parentPresenter.setFullscreen(false)
    }

    override fun onProfileError(exception: Throwable) {
        val errorMsg = translationManager.localize("error_generic")
        // The resource id is passed as the message's content description.
        view.showPlainMessage(errorMsg, R.string.error_generic)

    }

    override fun onDismiss() {
    }
}

/** The edit profile screen as its presenter sees it. */
interface ProfileEditView {
    fun showPlainMessage(message: String, contentDescriptionResId: Int)
}

/** A stored edit clears the loading state and refreshes the cached profile. */
class UserInfoUpdatedConsumer(private val presenter: EditProfilePresenter) : io.reactivex.functions.Consumer<String> {
    /**
     * The result string is not read; reaching this method is enough to count as success.
     */
    override fun accept(result: String) {
        presenter.parentPresenter.setFullscreen(false)
        presenter.userSettingsManager.notifyListeners(presenter, true)
    }
}

/** A failed edit clears the loading state and shows the error. */
class UserInfoUpdateErrorConsumer(private val presenter: EditProfilePresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.parentPresenter.setFullscreen(false)
        presenter.logger.showError(t)
    }
}
