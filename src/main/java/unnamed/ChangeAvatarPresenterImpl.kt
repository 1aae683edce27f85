package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiAvatarInfo
import tv.fenlebex.libs.api.user.UserInfoProvider
import tv.fenlebex.libs.model.user.UiUserProfile

/** The avatar screen as its presenter sees it. */
interface ChangeAvatarView {
    fun showAvatars(avatars: List<UiAvatarInfo>)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showPlainMessage(message: String, contentDescriptionResId: Int)
}

/** The avatar screen's presenter, as the screen holds it. */
interface ChangeAvatarPresenter

/**
 * Lists the avatars on offer with the profile's own one selected; the screen sends the chosen one
 * through profileRepository.
 */
@FragmentScope
class ChangeAvatarPresenterImpl @Inject constructor(
    val view: ChangeAvatarView,
    val progressView: PlayerControls,
    val avatarsLoader: UserProfileManager,
    val profileRepository: UserInfoProvider,
    val translationManager: Localizer,
    val logger: ErrorMessageHandler
) : ChangeAvatarPresenter, ProfileCallbacks {
    var disposable: Disposable? = null
    var userProfile: UiUserProfile? = null
    val avatars: MutableList<UiAvatarInfo> = ArrayList()

    override fun onProfileSelected(uiUserProfile: UiUserProfile, vararg args: String) {
        userProfile = uiUserProfile
        disposable?.dispose()
        disposable = profileRepository.getAvatars()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                avatars.clear()
                list.forEach { avatars.add(it.apply { selected = id == uiUserProfile.avatarId }) }
                view.showAvatars(avatars)
                view.setEmptyViewVisible(avatars.isEmpty())
                progressView.setLoading(false)
            }) {
                progressView.setLoading(false)
                logger.showError(it)
            }
    }

    override fun onProfileError(error: Throwable) {
        progressView.setLoading(false)
        view.showPlainMessage(translationManager.localize("error_generic"), R.string.error_generic)
    }

    // Only language changes report through onDismiss; the avatars do not depend on them.
    override fun onDismiss() = Unit
}

/** A stored avatar: the profile is read again, which shows the new selection. */
class AvatarUpdateSuccessConsumer(private val presenter: ChangeAvatarPresenterImpl) : Consumer<String> {
    override fun accept(result: String) = presenter.avatarsLoader.notifyListeners(presenter, true)
}

/** A refused avatar: loading ends and the error is shown. */
class AvatarUpdateErrorConsumer(private val presenter: ChangeAvatarPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.progressView.setLoading(false)
        presenter.logger.showError(t)
    }
}
