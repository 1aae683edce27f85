package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tv.fenlebex.base.model.UIChannelItemWrapper;

public final class FavoriteChannelRemover<T> 
        implements Consumer2 {

    public final FavoriteChannelsPresenter holder;
    public final UIChannelItemWrapper channel;

    @Override
    public final void accept(Object t) {
        String it = (String)t;

        // The loop does not stop at the first match, so with duplicate ids the last matching index
        // is removed.
        Iterator<UIChannelItemWrapper> iterator = holder.favoriteChannels.iterator();
        int index = -1;
        int idx = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int i = idx;
            idx = i + 1;
            // i only turns negative once the counter overflows past Integer.MAX_VALUE items.
            if (i < 0) {
                ArrayHelper.throwIndexOverflow();
                throw null;
            }
            UIChannelItemWrapper uIChannelItemWrapper = (UIChannelItemWrapper)(item);
            if (Checks.areEqual(channel.getUiMobileChannel().getId(), uIChannelItemWrapper.getUiMobileChannel().getId())) {
                index = i;
            }
        }

        if (index > -1) {
            // The list is changed before the adapter copies it, so the adapter reflects the
            // removal.
            holder.favoriteChannels.remove(index);
            FavoriteChannelsPresenter presenter = holder;
            FavoriteChannelsView view = presenter.view;
            List<UIChannelItemWrapper> channels = presenter.favoriteChannels;
            ManageFavoriteChannelsFragment fragment = (ManageFavoriteChannelsFragment) view;
            Objects.requireNonNull(fragment);
            Checks.checkNotNullParameter(channels, "channels");
            CastDeviceListAdapter adapter = fragment.adapter;
            if (adapter == null) {
                Checks.throwUninitialized("manageFavoriteChannelListAdapter");
                throw null;
            }

            // The adapter gets the full new list, but only a single removal at index is announced;
            // the two must stay consistent or the list view shows the wrong rows.
            adapter.items.clear();
            adapter.items.addAll(channels);
            ManageFavoriteChannelsFragment currentFragment = (ManageFavoriteChannelsFragment) holder.view;
            RecyclerView.Adapter listAdapter = currentFragment.adapter;
            if (listAdapter == null) {
                Checks.throwUninitialized("manageFavoriteChannelListAdapter");
                throw null;
            }

            // Notifies the observers that one item was removed at index.
            listAdapter.a.e(index, 1);
            ChannelDataChangedListener listener = currentFragment.listener;
            if (listener == null) {
                Checks.throwUninitialized("onChannelDataChangedEventListener");
                throw null;
            }

            listener.onChannelDataChanged(currentFragment);
        }

        ((BaseFragment) holder.view).showLoading(false);
    }

    public FavoriteChannelRemover(FavoriteChannelsPresenter favoriteChannelsPresenter, UIChannelItemWrapper uIChannelItemWrapper) {
        super();
        holder= favoriteChannelsPresenter;
        channel= uIChannelItemWrapper;
    }
}
