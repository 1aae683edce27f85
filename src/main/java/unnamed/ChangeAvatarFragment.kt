/*
 * Screen for choosing a profile's avatar: a RecyclerView of avatars backed by AvatarAdapter, with
 * selection and saving driven through the injected presenter. That presenter must be a
 * ChangeAvatarPresenterImpl, since every use of it here casts to that type. Tapping a row marks
 * exactly one avatar in the presenter's list as selected and redraws the list. The update button
 * then sends the selected avatar and the profile id to the repository. The presenter's
 * avatarsLoader and its single update disposable are shared state, set up in onActivityCreated and
 * released in onDestroy.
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
import javax.inject.Inject
import tv.fenlebex.base.model.UiAvatarInfo

class ChangeAvatarFragment : EmptyListFragment(), ChangeAvatarView {

    @Inject
    lateinit var presenter: ChangeAvatarPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    lateinit var changeAvatarAdapter: AvatarAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, so imageLoader and themeHelper must already be
        // available here; the adapter outlives any recreated view.
        changeAvatarAdapter = AvatarAdapter(requireContext(), imageLoader, themeHelper)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile_change_avatar_user_information, container, false)
    }

    override fun onDestroy() {
        // Disposes any pending avatar update and clears the loader before the superclass teardown.
        val changeAvatarPresenter = presenter as ChangeAvatarPresenterImpl
        changeAvatarPresenter.disposable?.dispose()
        changeAvatarPresenter.avatarsLoader.clear()
        super.onDestroy()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requireView().findViewById<ImageView>(R.id.backBtn)?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.edit_profile_update_button)?.setOnClickListener {
            val changeAvatarPresenter = presenter as ChangeAvatarPresenterImpl
            changeAvatarPresenter.progressView.setLoading(true)
            // Picks the first selected avatar; with none selected, avatarId is null and no request
            // is sent.
            val avatarId = changeAvatarPresenter.avatars.firstOrNull { it.selected }?.id
            val profileId = changeAvatarPresenter.userProfile?.id
            if (profileId != null && avatarId != null) {
                // Drops any earlier update still running, so at most one update subscription is
                // held.
                changeAvatarPresenter.disposable?.dispose()
                // Results are observed on the main thread, so both consumers can touch views.
                changeAvatarPresenter.disposable = changeAvatarPresenter.profileRepository
                    .updateAvatarId(profileId, avatarId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        AvatarUpdateSuccessConsumer(changeAvatarPresenter),
                        AvatarUpdateErrorConsumer(changeAvatarPresenter)
                    )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = changeAvatarAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(
            OptionsTouchListener(requireContext(),
                object : OnItemClickListener {
                    override fun onItemClick(itemView: View, position: Int) {
                        val changeAvatarPresenter = presenter as ChangeAvatarPresenterImpl
                        if (changeAvatarPresenter.avatars.isNotEmpty()) {
                            // Only the tapped avatar stays selected
                            for (avatar in changeAvatarPresenter.avatars) {
                                avatar.selected = false
                            }
                            // position indexes avatars directly, so the adapter's rows must be in
                            // the same order as this list.
                            changeAvatarPresenter.avatars[position].selected = true
                            changeAvatarPresenter.view.showAvatars(changeAvatarPresenter.avatars)
                        }
                        requireView().findViewById<TextView>(R.id.edit_profile_update_button)?.isEnabled = true
                    }
                })
        )

        val changeAvatarPresenter = presenter as ChangeAvatarPresenterImpl
        // Registers the presenter with the loader and notifies it straight away, then turns on the
        // loading indicator.
        changeAvatarPresenter.avatarsLoader.addListener(changeAvatarPresenter)
        changeAvatarPresenter.avatarsLoader.notifyListeners(changeAvatarPresenter)
        changeAvatarPresenter.progressView.setLoading(true)
    }

    override fun showAvatars(avatars: List<UiAvatarInfo>) {
        changeAvatarAdapter.setItems(avatars)
    }

    override fun getEmptyText(): String {
        return NO_AVATAR_TITLE
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the destroyed RecyclerView be released while the fragment
        // keeps the adapter for its next view.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val NO_AVATAR_TITLE = "edit_profile_no_avatar_title"
    }
}
