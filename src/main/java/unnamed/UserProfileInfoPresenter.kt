/*
 * Fills the user-information screen when a profile is selected: avatar, name, gender, birth date
 * and phone number. Then it turns fullscreen off through the parent presenter. Gender and birth
 * date are written only when present, and a profile error shows a generic localized message.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.libs.model.user.UiUserProfile

class UserProfileInfoPresenter @Inject constructor(
    private val view: ProfileUserInformationView, val parentPresenter: PlayerControls,
    val userSettingsManager: UserProfileManager,
    private val translationManager: Localizer) : UserProfileInfoContract, ProfileCallbacks {

    override fun onDismiss() {
    }

    override fun onProfileSelected(currentUser: UiUserProfile, vararg operationEvent: String) {
        val avatarResourceLink = currentUser.avatarResourceLink
        // The injected view must be a ProfileUserInformationFragment, or this cast throws.
        val profileView = view as ProfileUserInformationFragment
        val imageLoader = profileView.imageLoader
        // requireView throws if the fragment has no view, while the later lookups use view? and
        // skip quietly.
        val avatarImage: ImageView = profileView.requireView().findViewById(R.id.avatarImage)
        imageLoader.loadImage(avatarResourceLink, avatarImage)
        profileView.view?.findViewById<TextView>(R.id.infoName)?.text = currentUser.name
        val gender = currentUser.gender
        if (gender != null) {
            val genderView = profileView.view?.findViewById<TextView>(R.id.infoGender)
            if (genderView != null) {
                val translations = profileView.translationManager
                // Anything other than the male value is treated as female
                val userGender = if (gender == UserGender.M.toString()) UserGender.M else UserGender.F
                genderView.text = if (userGender.name == UserGender.M.toString())
                    translations.localize("edit_profile_option_gender_male")
                else
                    translations.localize("edit_profile_option_gender_female")
            }
        }
        val birthDate = currentUser.birthDate
        // A null birth date leaves the date field unchanged; otherwise its time value is formatted
        // as a locale medium date.
        if (birthDate != null) {
            val time = birthDate.time
            profileView.view?.findViewById<TextView>(R.id.infoDateOfBirth)?.text =
                DateFormatter.formatLocaleMediumDate(time)
        }
        profileView.view?.findViewById<TextView>(R.id.infoMobileNumber)?.text = currentUser.phoneNumber

        // Runs after every field is filled, including when gender or birth date was skipped.
        parentPresenter.setFullscreen(false)
    }

    override fun onProfileError(exception: Throwable) {
        // Shows the localized generic error, with R.string.error_generic passed as the
        // content-description resource.
        view.showPlainMessage(translationManager.localize("error_generic"),
            R.string.error_generic)
    }
}

/** The user information screen as its presenter sees it. */
interface ProfileUserInformationView {
    fun showPlainMessage(message: String, contentDescriptionResId: Int)
}

/** The user information screen's presenter, as the screen holds it. */
interface UserProfileInfoContract
