package unnamed

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.pm.ActivityInfo
import android.os.Bundle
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

    override fun detachView() {
        // The injected presenter must be a ProfileEditPresenter. Otherwise every cast in this
        // class throws ClassCastException.
        val profilePresenter = presenter as ProfileEditPresenter
        profilePresenter.dataLoader.detach()
        profilePresenter.updateDisposable?.dispose()
        J = true
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val date = Calendar.getInstance()
        // Calendar.getInstance() keeps the current time of day, so only the date fields change.
        // The month is zero-based, as the picker delivers it.
        date.set(year, month, dayOfMonth)

        // The label update is skipped when the view is gone, but the presenter's dateOfBirth is
        // still updated below.
        this.view?.findViewById<TextView>(R.id.infoDateOfBirth)?.apply {
            text = DateFormatter.formatLocaleMediumDate(date.timeInMillis)
        }
        (presenter as ProfileEditPresenter).updateData.dateOfBirth = date.time
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        view?.findViewById<ImageView>(R.id.backBtn)?.apply {
            setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        view?.findViewById<TextView>(R.id.edit_profile_update_button)?.apply {
            setOnClickListener {
                val profilePresenter = presenter as ProfileEditPresenter
                profilePresenter.loadingView.showLoading(true)
                val id = profilePresenter.userProfile?.id
                if (id != null) {
                    // Disposing the earlier request first means repeated taps leave only the
                    // latest update delivering results.
                    profilePresenter.updateDisposable?.dispose()
                    val updateData = profilePresenter.updateData
                    profilePresenter.updateDisposable = profilePresenter.userInfoProvider
                            .updateUserInfo(id, updateData.firstName, updateData.lastName, updateData.dateOfBirth)
                            .i(x42.a())
                            .j(UserInfoUpdatedConsumer(profilePresenter), UserInfoUpdateErrorConsumer(profilePresenter))
                }
            }
        }
        val profilePresenter = presenter as ProfileEditPresenter
        profilePresenter.loadingView.showLoading(true)
        // The presenter is attached before load starts, mirroring the detach in detachView.
        profilePresenter.dataLoader.attach(profilePresenter)
        profilePresenter.dataLoader.load(profilePresenter)
    }

    fun showDatePicker(dateOfBirth: Date) {
        // Converting in the system zone makes the picker show the local calendar day. For example,
        // 23:30 UTC on 5 March appears as 6 March in a UTC+2 zone.
        val dateOfBirthZonedTime = dateOfBirth.toInstant().atZone(ZoneId.systemDefault())
        // DatePickerDialog expects a zero-based month
        DatePickerDialog(
                requireContext(), this, dateOfBirthZonedTime.year, dateOfBirthZonedTime.monthValue - 1,
                dateOfBirthZonedTime.dayOfMonth
        ).show()
    }
}
