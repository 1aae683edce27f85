/*
 * Removes one channel from the favourites held by a presenter and mirrors the change in the
 * managing fragment's list. accept finds the channel by id and deletes it from the presenter's
 * list. It then refills the adapter's items from that list, signals a single-item removal at the
 * same position and notifies the fragment's listener. Whether or not a match was found, it then
 * turns the loading indicator off.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.functions.Consumer;
import kotlin.UninitializedPropertyAccessException;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tv.fenlebex.base.model.UIChannelItemWrapper;

public final class FavoriteChannelRemover
        implements Consumer<Object> {

    public final FavoriteChannelsPresenter holder;
    public final UIChannelItemWrapper channel;

    @Override
    public final void accept(Object t) {
        String it = (String)t;

        // Keeps the last matching position, because index is overwritten on every id match; -1
        // means no match was found.
        Iterator<UIChannelItemWrapper> iterator = holder.favoriteChannels.iterator();
        int index = -1;
        int idx = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int i = idx;
            idx = i + 1;
            // idx turns negative only after wrapping past Integer.MAX_VALUE, and this throws
            // instead of recording a wrong position.
            if (i < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            UIChannelItemWrapper uIChannelItemWrapper = (UIChannelItemWrapper)(item);
            if (Objects.equals(channel.getUiMobileChannel().getId(), uIChannelItemWrapper.getUiMobileChannel().getId())) {
                index = i;
            }
        }

        if (index > -1) {
            // Removes by int position, not by object.
            holder.favoriteChannels.remove(index);
            FavoriteChannelsPresenter presenter = holder;
            FavoriteChannelsView view = presenter.view;
            List<UIChannelItemWrapper> channels = presenter.favoriteChannels;
            // The view must be a ManageFavoriteChannelsFragment, otherwise this cast throws
            // ClassCastException; a null view fails the requireNonNull check below.
            ManageFavoriteChannelsFragment fragment = (ManageFavoriteChannelsFragment) view;
            Objects.requireNonNull(fragment);
            Objects.requireNonNull(channels, "channels");
            ChannelReorderAdapter adapter = fragment.manageFavoriteChannelListAdapter;
            // The adapter and the listener both throw UninitializedPropertyAccessException if the
            // fragment has not set them yet.
            if (adapter == null) {
                throw new UninitializedPropertyAccessException("lateinit property manageFavoriteChannelListAdapter has not been initialized");
            }

            // Clearing and refilling gives the adapter the list without the removed item, so the
            // removal notice at index matches its contents; for example, removing position 2 of 5
            // leaves 4 items.
            adapter.getItems().clear();
            adapter.getItems().addAll(channels);
            ManageFavoriteChannelsFragment currentFragment = (ManageFavoriteChannelsFragment) holder.view;
            RecyclerView.Adapter<?> listAdapter = currentFragment.manageFavoriteChannelListAdapter;
            if (listAdapter == null) {
                throw new UninitializedPropertyAccessException("lateinit property manageFavoriteChannelListAdapter has not been initialized");
            }

            // Notifies the observers that one item was removed at index.
            listAdapter.notifyItemRangeRemoved(index, 1);
            ChannelDataChangedListener listener = currentFragment.listener;
            if (listener == null) {
                throw new UninitializedPropertyAccessException("lateinit property onChannelDataChangedEventListener has not been initialized");
            }

            // This runs only after a removal; with no match, the fragment is touched only by the
            // loading call.
            listener.onFragmentChanged(currentFragment);
        }

        ((BaseFragment) holder.view).showLoading(false);
    }

    public FavoriteChannelRemover(FavoriteChannelsPresenter favoriteChannelsPresenter, UIChannelItemWrapper uIChannelItemWrapper) {
        super();
        holder= favoriteChannelsPresenter;
        channel= uIChannelItemWrapper;
    }
}
