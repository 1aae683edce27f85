/*
 * Screen for reordering and removing favourite channels in a portrait-locked list. The presenter
 * loads the list, and the adapter gets drag moves from an ItemTouchHelper, whose drags start
 * through startDrag. A finished reorder arrives in onChannelDataChanged and a removal in
 * onChannelRemoveClicked, and each writes to the repository through the presenter's one
 * requestDisposable. A new request therefore cancels a pending one, and onDestroyView cancels
 * whatever is still running. Both paths cast the injected presenter to FavoriteChannelsPresenter,
 * so they only work with that concrete class.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_manage_favorite_channel_list.*
import tv.fenlebex.base.model.UIChannelItemWrapper

class ManageFavoriteChannelsFragment :
    EmptyListFragment(),
    FavoriteChannelsView, FavoritesClickListener,
    StartDragListener {

    @Inject
    lateinit var presenter: FavoriteChannelsContract

    @Inject
    lateinit var imageLoader: ImageLoader

    lateinit var manageFavoriteChannelListAdapter: ChannelReorderAdapter

    lateinit var touchHelper: ItemTouchHelper

    lateinit var listener: ChannelDataChangedListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement ChannelDataChangedListener, otherwise
        // attaching fails with a ClassCastException.
        try {
            listener = parentFragment as ChannelDataChangedListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Must implement OnContentTypeActionClickListener!")
        }

    }

    override fun onChannelDataChanged(data: List<UIChannelItemWrapper>) {
        // The loading state is shown through the presenter's view, which must be a BaseFragment,
        // and not through this fragment directly.
        val favoriteChannelsPresenter = presenter as FavoriteChannelsPresenter
        (favoriteChannelsPresenter.view as BaseFragment).showLoading(true)
        // Replaces the local list before saving; if the save fails, the saved list is loaded again.
        favoriteChannelsPresenter.favoriteChannels.clear()
        favoriteChannelsPresenter.favoriteChannels.addAll(data)
        // The ids keep the new order: a list [A(id 5), B(id 2)] is saved as [5, 2].
        val channelIds = ArrayList(data.map { it.uiMobileChannel.id })
        // Only one save or remove request runs at a time, because the newest request disposes the
        // one before it.
        favoriteChannelsPresenter.requestDisposable?.dispose()
        favoriteChannelsPresenter.requestDisposable = favoriteChannelsPresenter.channelsRepository
            .saveFavoriteChannels(channelIds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (favoriteChannelsPresenter.view as BaseFragment).showLoading(false)
            }, {
                (favoriteChannelsPresenter.view as BaseFragment).showLoading(false)
                // Reloading after a failed save replaces the reordered local list with the list
                // the repository holds.
                presenter.loadFavoriteChannels()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built in onCreate, so it outlives each view; this fragment serves as both
        // the click listener and the drag starter.
        manageFavoriteChannelListAdapter = ChannelReorderAdapter(requireContext(), imageLoader, themeHelper, this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manage_favorite_channel_list, container, false)
    }

    override fun onChannelRemoveClicked(item: UIChannelItemWrapper) {
        val favoriteChannelsPresenter = presenter as FavoriteChannelsPresenter
        (favoriteChannelsPresenter.view as BaseFragment).showLoading(true)
        // This disposes any pending save, so a reorder still in flight is dropped.
        favoriteChannelsPresenter.requestDisposable?.dispose()
        favoriteChannelsPresenter.requestDisposable = favoriteChannelsPresenter.channelsRepository
            .removeChannelFromFavorites(item.uiMobileChannel.id)
            .observeOn(AndroidSchedulers.mainThread())
            // The item is removed locally (list, adapter, the other tab) only after the repository
            // reports success. On error the list keeps it.
            .subscribe(FavoriteChannelRemover(favoriteChannelsPresenter, item), {
                (favoriteChannelsPresenter.view as BaseFragment).showLoading(false)
            })
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Disposing before super stops a late result from running its callbacks once the view is
     * destroyed.
     */
    override fun onDestroyView() {
        (presenter as FavoriteChannelsPresenter).requestDisposable?.dispose()
        // The adapter belongs to the fragment and not to the view, so it is detached here to keep
        // it from holding on to the destroyed RecyclerView.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun getEmptyText(): String {
        return "search_no_channel_content"
    }

    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        // touchHelper is only set in onActivityCreated; a drag started before that throws
        // UninitializedPropertyAccessException.
        touchHelper.startDrag(viewHolder)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The touch callback forwards each drag move to the adapter, which reorders its items.
        touchHelper = ItemTouchHelper(ReorderTouchCallback().also {
            it.listener = manageFavoriteChannelListAdapter
        })

        touchHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = manageFavoriteChannelListAdapter
        // Loading starts only after the adapter is attached, so results have somewhere to go.
        presenter.loadFavoriteChannels()
    }

    companion object {
        fun newInstance() = ManageFavoriteChannelsFragment()
    }

}
