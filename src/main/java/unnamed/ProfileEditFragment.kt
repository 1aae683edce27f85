/*
 * Edits a user's name, gender and date of birth and sends them as one update. The injected
 * UserUpdates is used only after a cast to EditProfilePresenter, which holds the pending edits in
 * updatedUserInfo, the loaded userProfile, the update subscription and a settings manager.
 * onNameChanged, onGenderSelected and onDateSet each write into updatedUserInfo, and the update
 * button sends whatever has been collected. onActivityCreated registers the presenter with the
 * settings manager and notifies it, and onDestroy clears the manager and disposes of any pending
 * request.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView

import com.peotv.peotvgo.R

import java.time.ZoneId

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import tv.fenlebex.base.utils.DateFormatter

class ProfileEditFragment : BaseFragment(), ProfileEditView, DatePickerDialog.OnDateSetListener {

    companion object

    @Inject
    lateinit var uiHelper: ImageLoader
    @Inject
    lateinit var presenter: UserUpdates

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_edit_user_information, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The injected presenter must be an EditProfilePresenter. Otherwise every cast in this
        // class throws ClassCastException.
        val profilePresenter = presenter as EditProfilePresenter
        // Clearing the manager here removes the registration made in onActivityCreated, and the
        // dispose stops an update that is still in flight.
        profilePresenter.userSettingsManager.clear()
        profilePresenter.disposable?.dispose()
        super.onDestroy()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.set changes only year, month and day, so the stored date keeps the current time
        // of day.
        val date = Calendar.getInstance()
        date.set(year, month, dayOfMonth)

        this.view?.findViewById<TextView>(R.id.infoDateOfBirth)?.apply {
            text = DateFormatter.formatLocaleMediumDate(date.timeInMillis)
        }
        (presenter as EditProfilePresenter).updatedUserInfo.updatedDateOfBirth = date.time
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fixes the activity to portrait while this screen is shown.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        view?.findViewById<ImageView>(R.id.backBtn)?.apply {
            setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        view?.findViewById<TextView>(R.id.edit_profile_update_button)?.apply {
            setOnClickListener {
                val profilePresenter = presenter as EditProfilePresenter
                profilePresenter.parentPresenter.setFullscreen(true)
                val id = profilePresenter.userProfile?.id
                // With no loaded profile id the click only switches fullscreen on and sends
                // nothing.
                if (id != null) {
                    // Disposing first cancels an earlier request still running, so repeated taps
                    // leave one live update.
                    profilePresenter.disposable?.dispose()
                    val updateData = profilePresenter.updatedUserInfo
                    // Results are moved to the main thread before the consumers run, so they can
                    // touch views.
                    profilePresenter.disposable = profilePresenter.userInfoProvider
                            .updateUserInfo(id, updateData.updatedName, updateData.updatedGender, updateData.updatedDateOfBirth)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UserInfoUpdatedConsumer(profilePresenter), UserInfoUpdateErrorConsumer(profilePresenter))
                }
            }
        }
        // Fullscreen is requested when the screen opens as well as on each update click.
        val profilePresenter = presenter as EditProfilePresenter
        profilePresenter.parentPresenter.setFullscreen(true)
        // The presenter is attached before load starts, mirroring the clear in onDestroy.
        profilePresenter.userSettingsManager.addListener(profilePresenter)
        profilePresenter.userSettingsManager.notifyListeners(profilePresenter)
    }

    fun onNameChanged(name: Editable?) {
        (presenter as EditProfilePresenter).updatedUserInfo.updatedName = name?.toString()
    }

    /**
     * Only the male option gives M; any other checked id, including one for a third button, gives
     * F.
     */
    fun onGenderSelected(checkedId: Int) {
        (presenter as EditProfilePresenter).updatedUserInfo.updatedGender =
            if (checkedId == R.id.edit_profile_option_gender_male) UserGender.M else UserGender.F
    }

    // The picker opens on the edited date, else the profile's, else today.
    fun createDatePickerDialog() {
        val presenter = presenter as EditProfilePresenter
        showDatePicker(presenter.updatedUserInfo.updatedDateOfBirth ?: presenter.userProfile?.birthDate ?: Date())
    }

    /**
     * The Date is read in the device's zone; for a March date, monthValue 3 is passed as 2, and
     * onDateSet gets that 2 back, which Calendar.set also reads as March.
     */
    fun showDatePicker(dateOfBirth: Date) {
        val dateOfBirthZonedTime = dateOfBirth.toInstant().atZone(ZoneId.systemDefault())
        // DatePickerDialog expects a zero-based month
        DatePickerDialog(
                requireContext(), this, dateOfBirthZonedTime.year, dateOfBirthZonedTime.monthValue - 1,
                dateOfBirthZonedTime.dayOfMonth
        ).show()
    }
}
