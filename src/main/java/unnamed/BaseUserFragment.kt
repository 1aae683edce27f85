/*
 * Shows the settings screen of one user profile. onCreate reads the user's id, age rating and
 * default flag from the arguments and gives them to the parental-settings presenter. It then loads
 * all channels in the background and builds the option rows that onActivityCreated attaches to the
 * recycler. Tapping a row with a switch reports the new state to the presenter, and the back
 * button asks it to save. Deleting a profile goes from a PIN dialog to putString, which opens a
 * confirmation prompt, and then to onPositiveClick, which sends the request.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.base.listener.OnItemValueChangedListener

class BaseUserFragment : EmptyListFragment(), UserView, KeyValueStore, ClearableView, DialogListener,
    OnItemValueChangedListener {

    /**
     * Injected before onCreate; most calls cast it to UserParentalSettingsPresenter, so any other
     * implementation throws ClassCastException.
     */
    @Inject
    lateinit var presenter: UserPresenter
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Built in onCreate before the presenter checks, so it exists even when the arguments are
     * incomplete; onActivityCreated attaches it.
     */
    internal lateinit var userOptionsAdapter: UserOptionsAdapter
    /**
     * Stays null when the arguments lack BASE_URL; it is only passed on to the adapter.
     */
    private var baseUrl: String? = null

    override fun getEmptyText(): String = "no_user_info"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseUrl = arguments?.getString("BASE_URL")
        val user_id = arguments?.getString("USER_ID")
        // Bundle getInt and getBoolean return 0 and false for missing keys, so these are null only
        // when arguments itself is null.
        val age_rating = arguments?.getInt("USER_AGE_RATING")
        val default = arguments?.getBoolean("USER_IS_DEFAULT")
        userOptionsAdapter = UserOptionsAdapter(requireContext(), themeHelper, imageLoader, baseUrl, this)
        (presenter as UserParentalSettingsPresenter).apply {
            // On missing data an error dialog is shown and no channel request starts.
            if (user_id == null || age_rating == null || default == null) {
                (view as BaseUserFragment).showError(translationManager.localize("error_generic"))
                return
            }
            userId = user_id
            ageRating = age_rating
            selectedAgeRating = age_rating
            // Holds the default-user flag, which onActivityCreated uses to hide the delete button.
            initialized = default
            loadingIndicator.setLoading(true)
            // Filled by the request and read again when the options are built.
            var channelInfos: List<Any> = emptyList()
            // Disposes any earlier request first, so the presenter holds one live subscription at
            // a time.
            disposable?.dispose()
            // The fetch and createUserOptions run on the io scheduler, and the options or the
            // error are handled on the main thread.
            disposable = channelApi.getChannelInfos(ChannelCategoryType.ALL)
                .doOnSuccess { channelInfos = it }
                .map { createUserOptions(channelInfos) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onUserOptionsLoaded(it) }, { onUserOptionsError(it) })
        }
    }

    override fun onEvent(contentType: String) {

    }

    override fun onPositiveClick(dialogType: String?, vararg args: String) {
        // Only the delete confirmation is acted on; other dialog types do nothing.
        when (dialogType) {
            "TYPE_DELETE_USER_CONFIRMATION" -> {
                (presenter as UserParentalSettingsPresenter).run {
                    disposable?.dispose()
                    // Deletes the user whose id was stored in onCreate; the old subscription is
                    // disposed first.
                    disposable = authProvider.deleteUser(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onUserDeleted() }, { onDeleteUserError(it) })
                }
            }
        }
    }

    override fun onNegativeClick(dialogType: String?, vararg args: String) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user, container, false)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.settings_profiles_item_user).text =
            arguments?.getString("USER_NAME")
        // Locks the activity to portrait while this screen is shown.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requireView().findViewById<RecyclerView>(R.id.userOptionsRecycler).apply {
            adapter = userOptionsAdapter
        }
        requireView().findViewById<TextView>(R.id.deleteProfileBtn).apply {
            text = translationManager.localize("edit_profile_delete_profile")
        }

        // Deletion takes three steps: a PIN check, then a confirmation in onEvent, then the
        // request in onPositiveClick.
        requireView().findViewById<TextView>(R.id.deleteProfileBtn).setOnClickListener {
            // The PIN dialog is shown as a child of the presenter's view fragment.
            val fragment = (presenter as UserParentalSettingsPresenter).view as BaseUserFragment
            val dialog = PinDialogFragment.FACTORY.newInstance("TYPE_CHECK_USER_PIN")
            dialog.show(fragment.childFragmentManager, null)
        }
        requireView().findViewById<RecyclerView>(R.id.userOptionsRecycler).addOnItemTouchListener(
            OptionsTouchListener(requireContext(), OptionsClickHandler(this))
        )
        // The safe call leaves the screen working if the layout has no back button.
        requireView().findViewById<ImageView>(R.id.backBtn)?.setOnClickListener {
            (presenter as UserParentalSettingsPresenter).saveChanges()
        }
        // The flag is read but not used any further.
        arguments?.getBoolean(EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS)
        (presenter as UserParentalSettingsPresenter).run {
            // Default users cannot be deleted; INVISIBLE hides the button but keeps its space.
            if (initialized) {
                (view as BaseUserFragment).requireView().findViewById<TextView>(R.id.deleteProfileBtn).apply {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Both arguments are ignored; each call opens the prompt whose type string matches the case in
     * onPositiveClick.
     */
    override fun putString(contentType: String, pin: String) {
        val fragment = (presenter as UserParentalSettingsPresenter).view as BaseUserFragment
        val dialog = PromptDialogFragment.FACTORY.newInstance("TYPE_DELETE_USER_CONFIRMATION")
        dialog.show(fragment.childFragmentManager, null)
    }

    override fun onDestroyView() {
        // The adapter outlives the view because it is created in onCreate, so it is detached from
        // the old recycler here.
        view?.findViewById<RecyclerView>(R.id.userOptionsRecycler)?.adapter = null
        super.onDestroyView()
    }

    fun showError(message: String) {
        showMessageDialog(message, 0, null, "TYPE_NONE")
    }

    override fun onItemValueChanged(itemId: Int) {
        // Passes the item id to the presenter with no cast.
        presenter.onItemValueChanged(itemId)
    }

    /** A tap on a row with a switch flips it and reports the new state by row position. */
    class OptionsClickHandler(private val fragment: BaseUserFragment) : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val switchView = view.findViewById<android.widget.Switch>(R.id.switchView) ?: return
            // The switch is flipped before the report, so a switch that was off sends true.
            switchView.isChecked = !switchView.isChecked
            (fragment.presenter as UserParentalSettingsPresenter).onViewSwitchChanged(position, switchView.isChecked)
        }
    }

    companion object {
        const val EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS =
            "mobile.fenlebex.ui.profiles.user.UserFragment.EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS"
    }
}
