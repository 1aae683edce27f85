package unnamed

import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.action.UiAction

/** The privacy screen as its presenter sees it; the screen builds and shows the rows itself. */
interface PrivacyView

/** The privacy screen's presenter. */
interface PrivacyPresenter

/**
 * Holds the privacy screen's options, the rows built from them and the host that shows progress
 * and opens the terms screen.
 */
@FragmentScope
class PrivacyPresenterImpl @Inject constructor(
    val privacyView: PrivacyView,
    val navigator: PlayerControls,
    val translationManager: Localizer
) : PrivacyPresenter {
    var privacyOptions: Array<String> = emptyArray()
    val actions: MutableList<UiAction> = ArrayList()
}

/**
 * The privacy terms screen's presenter: it only holds the translations the screen reads.
 */
class PrivacyTermsPresenter @Inject constructor(val translationManager: Localizer)

/** Back button of a screen: goes through the activity's normal back handling. */
class BackClickListener(private val fragment: androidx.fragment.app.Fragment) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) = fragment.requireActivity().onBackPressed()
}
