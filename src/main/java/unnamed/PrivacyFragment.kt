/*
 * Shows the privacy and help options named in a string-array argument. onCreate turns each key
 * into an arrow-style UiAction, stored in the presenter implementation's action list, and passes
 * that list to the adapter. onActivityCreated then attaches the adapter to the recycler. Tapping a
 * row marks that action as selected, and only the terms row opens another screen. The back button
 * defers to the activity.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.action.UiAction

class PrivacyFragment : BaseFragment(), PrivacyView {

    companion object {
        /**
         * Argument key for an array of option keys. Each key must be one of the four handled in
         * onCreate, otherwise onCreate throws IllegalArgumentException.
         */
        const val EXTRA_PRIVACY = "mobile.fenlebex.ui.settings.PrivacyFragment.EXTRA_PRIVACY"
    }

    @Inject
    lateinit var presenter: PrivacyPresenter

    /**
     * Filled in onCreate before onActivityCreated attaches it to the recycler.
     */
    private lateinit var privacyOptionsAdapter: ProfileOptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        privacyOptionsAdapter = ProfileOptionAdapter(requireContext(), themeHelper)

        // A missing array leaves the adapter empty, and the presenter's options and actions are
        // untouched.
        val privacyOptions = arguments?.getStringArray(EXTRA_PRIVACY)
        if (privacyOptions != null) {
            // Builds one arrow action per requested option and hands the list to the adapter
            val privacyPresenter = presenter as PrivacyPresenterImpl
            privacyPresenter.privacyOptions = privacyOptions
            // An empty array is stored on the presenter, but loading is never toggled and no items
            // are set.
            if (privacyOptions.isNotEmpty()) {
                // Loading stays on only while the action list is rebuilt, and is switched off
                // after the adapter receives it.
                privacyPresenter.navigator.setLoading(true)
                val privacyView = privacyPresenter.privacyView
                val options = privacyPresenter.privacyOptions
                // Clearing first means a repeated onCreate rebuilds the list rather than appending
                // duplicates.
                privacyPresenter.actions.clear()
                // Rows follow the array order; for example, ["option_privacy_faq",
                // "option_privacy_terms"] gives two rows, FAQ first and terms second.
                for (option in options) {
                    when (option) {
                        "option_privacy_feedback" -> privacyPresenter.actions.add(
                            UiAction(
                                R.id.option_privacy_feedback,
                                privacyPresenter.translationManager.localize("privacy_feedback"),
                                null,
                                R.string.profile_privacy_and_help,
                                false,
                                "ACTION_TYPE_ARROW",
                                null
                            )
                        )
                        "option_privacy_tips" -> privacyPresenter.actions.add(
                            UiAction(
                                R.id.option_privacy_tips,
                                privacyPresenter.translationManager.localize("privacy_tips"),
                                null,
                                R.string.profile_privacy_and_help,
                                false,
                                "ACTION_TYPE_ARROW",
                                null
                            )
                        )
                        "option_privacy_faq" -> privacyPresenter.actions.add(
                            UiAction(
                                R.id.option_privacy_faq,
                                privacyPresenter.translationManager.localize("privacy_faq"),
                                null,
                                R.string.profile_privacy_and_help,
                                false,
                                "ACTION_TYPE_ARROW",
                                null
                            )
                        )
                        "option_privacy_terms" -> privacyPresenter.actions.add(
                            UiAction(
                                R.id.option_privacy_terms,
                                privacyPresenter.translationManager.localize("privacy_terms"),
                                null,
                                R.string.profile_privacy_and_help,
                                false,
                                "ACTION_TYPE_ARROW",
                                null
                            )
                        )
                        else -> throw IllegalArgumentException("option not supported")
                    }
                }
                (privacyView as PrivacyFragment).privacyOptionsAdapter.setItems(privacyPresenter.actions)
                privacyPresenter.navigator.setLoading(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_profile_privacy, container, false)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Attaches the adapter already filled in onCreate.
        requireView().findViewById<RecyclerView>(R.id.privacyOptionsRecycler).apply {
            adapter = privacyOptionsAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.privacyOptionsRecycler)
            .addOnItemTouchListener(
                OptionsTouchListener(
                    requireContext(),
                    object : OnItemClickListener {
                        override fun onItemClick(
                            view: View,
                            position: Int
                        ) {
                            // Rows are clicked by position, which matches the index into actions
                            // because the adapter was given that same list.
                            val privacyPresenter = presenter as PrivacyPresenterImpl
                            // Clearing every flag before setting one keeps exactly one action
                            // selected.
                            for (action in privacyPresenter.actions) {
                                action.selected = false
                            }
                            privacyPresenter.actions[position].selected = true
                            // Only the terms option navigates, opening the terms screen with an
                            // empty bundle; the other rows only change selection.
                            if (privacyPresenter.actions[position].id == R.id.option_privacy_terms) {
                                privacyPresenter.navigator.openScreen("PROFILE_PRIVACY_TERMS", Bundle())
                            }
                        }
                    })
            )
        requireView().findViewById<ImageView>(R.id.backBtn)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Delegates to the activity's back handling rather than popping a back stack
                    // here.
                    requireActivity().onBackPressed()
                }
            })
    }

    override fun onDestroyView() {
        // Detaches the adapter so the destroyed view no longer references it, while the adapter
        // field survives for the next view.
        view?.findViewById<RecyclerView>(R.id.privacyOptionsRecycler)?.adapter = null
        super.onDestroyView()
    }
}
