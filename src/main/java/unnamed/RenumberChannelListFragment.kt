/*
 * Shows the channel list for renumbering in a RecyclerView, and lets the user toggle favorites and
 * open a channel-number dialog for an item. onAttach requires the parent fragment to implement
 * ChannelDataChangedListener, and notifyChannelDataChanged reports to it with null so the parent
 * reloads every tab. The adapter is created in onCreate and attached in onActivityCreated, and the
 * presenter then loads the channels. Favorite toggles subscribe through the presenter's
 * repository, and onStop disposes that subscription.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.UIChannelItemWrapper

class RenumberChannelListFragment : EmptyListFragment(), RenumberChannelClickListener,
    FavoriteToggleActions, ChannelNumberActions {

  @Inject lateinit var presenter: ChannelListContract
  @Inject lateinit var imageLoader: ImageLoader

  /**
   * Set in onAttach from the parent fragment; used to tell the parent that channel data changed.
   */
  lateinit var onChannelDataChangedEventListener: ChannelDataChangedListener

  lateinit var renumberChannelListAdapter: RenumberChannelAdapter

  override fun getEmptyText() = "search_no_channel_content"

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // If the parent does not implement the listener, the cast fails and a ClassCastException
      // with a custom message is thrown, so attaching stops there.
      onChannelDataChangedEventListener = parentFragment as ChannelDataChangedListener
    } catch (e: ClassCastException) {
      throw ClassCastException("Must implement OnContentTypeActionClickListener!")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Created once per fragment instance, before any view exists, with this fragment as its click
    // and action listener.
    renumberChannelListAdapter = RenumberChannelAdapter(requireContext(), imageLoader, themeHelper, this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_renumber_channel_list, container, false)
  }

  override fun onStop() {
    (presenter as ChannelListPresenter).disposable?.dispose()
    super.onStop()
  }

  override fun showChannelNumberDialog(item: UIChannelItemWrapper) {
    val channelListPresenter = presenter as ChannelListPresenter
    // Requires the presenter's view to be this fragment type. The dialog goes to that fragment's
    // child fragment manager.
    val fragment = channelListPresenter.view as RenumberChannelListFragment
    val channelId = item.uiMobileChannel.id
    val dialog = ChannelNumberDialogFragment()
    dialog.arguments = Bundle().apply {
      // Passes the selected channel's id to the dialog as a string argument under this key.
      putString("mobile.fenlebex.ui.profiles.user.channellists.dialog.ChannelNumberDialogFragment.CHANNEL_ID",
          channelId)
    }
    dialog.show(fragment.childFragmentManager, null)
  }

  override fun notifyChannelDataChanged() {
    // Passing null makes the parent reload both the all-channels and favorites lists rather than
    // only the sibling.
    onChannelDataChangedEventListener.onFragmentChanged(null)
  }

  override fun toggleFavorite(item: UIChannelItemWrapper) {
    val channelListPresenter = presenter as ChannelListPresenter
    (channelListPresenter.view as BaseFragment).showLoading(true)
    // Any earlier favorite subscription is disposed before the new one is stored, so only the
    // latest toggle delivers callbacks.
    channelListPresenter.disposable?.dispose()
    channelListPresenter.disposable = channelListPresenter.channelsRepository
        .getFavoriteCompletable(item.uiMobileChannel)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ChannelFavoriteCallback(channelListPresenter, item), FavoriteToggleErrorConsumer(channelListPresenter))
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
    recyclerView.adapter = renumberChannelListAdapter
    // Loads channels only after the adapter is attached, so results have a list to fill.
    presenter.loadChannels()
  }

  override fun onDestroyView() {
    // The adapter lives as long as the fragment, not the view, so the destroyed RecyclerView's
    // reference to it is cleared here.
    view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
    super.onDestroyView()
  }

  companion object {
    fun newInstance(): RenumberChannelListFragment {
      return RenumberChannelListFragment()
    }
  }
}
