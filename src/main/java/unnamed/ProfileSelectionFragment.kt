/*
 * Fragment that shows the user profiles to choose from in a recycler list. Once the activity
 * exists, it builds the adapter, forwards row taps to the presenter with their position and view,
 * and calls presenter.onHide, as requestProfiles and onRetry also do. showProfiles then reveals
 * the container, fills the adapter and notifies a host activity that implements
 * OnProfileListShownListener. The adapter must be built before showProfiles runs.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.libs.model.user.UiUserProfile

class ProfileSelectionFragment: BaseFragment(), UserProfileListener, RetryCallback
{
    @Inject
    lateinit var presenter: ViewCallback
    @Inject
    lateinit var imageLoader: ImageLoader

    // Assigned in onActivityCreated; calling showProfiles before that throws
    // UninitializedPropertyAccessException.
    lateinit var profilesListAdapter: ProfileAdapter

    /** Set once the profiles have been asked for. */
    var mPageReady = false

    //region LifeCycle 
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_select_profile, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        profilesListAdapter = ProfileAdapter(requireContext(), themeHelper, imageLoader)
        requireView().findViewById<RecyclerView>(R.id.usersList).adapter = profilesListAdapter

        requireView().findViewById<RecyclerView>(R.id.usersList).addOnItemTouchListener(
            OptionsTouchListener(
                requireContext(),
                object : OnItemClickListener {
                    override fun onItemClick(itemView: View, position: Int) {
                        presenter.onClick(position, itemView)
                    }
                })
        )

        presenter.onHide()
    }
    //endregion

    override fun showProfiles(users: List<UiUserProfile>)
    {
        // Safe call: if the view is gone, the container is skipped, but the adapter still receives
        // the items.
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
        profilesListAdapter.setItems(users)
        val hostActivity = activity
        // Activities that do not implement the listener are not notified.
        if (hostActivity is OnProfileListShownListener) {
            hostActivity.onProfileListShown()
        }
    }
    override fun requestProfiles()
    {
        presenter.onHide()
        // Set right after onHide is called, so it is true even before any profiles arrive.
        mPageReady = true
    }
    // Hides the title the same way hideProfileTitle does; onRetry2 makes it visible again.
    override fun  onCancel()
    {
        requireView().findViewById<TextView>(R.id.profile_title).visibility = View.GONE
    }
    override fun hideProfileTitle()
    {
        requireView().findViewById<TextView>(R.id.profile_title).visibility = View.GONE
    }
    // The error dialog's retry asks for the profiles again.
    override fun onRetry() = presenter.onHide()

    override fun onRetry2()
    {
        requireView().findViewById<TextView>(R.id.profile_title).visibility = View.VISIBLE
    };
}
