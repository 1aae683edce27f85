package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tv.fenlebex.base.model.UIChannelItemWrapper;

public final class ChannelFavoriteCallback<T> implements f52 {
    public final UIChannelItemWrapper $channelWrapper;
    public final ChannelListPresenter this$0;

    public ChannelFavoriteCallback(ChannelListPresenter channelListPresenter, UIChannelItemWrapper uIChannelItemWrapper) {
        this.this$0 = channelListPresenter;
        this.$channelWrapper = uIChannelItemWrapper;
    }

    @Override
    public void b(Object o) {
        // The value is unused; only the captured channel matters.
        String str = (String) o;
        Iterator<UIChannelItemWrapper> iterator = this.this$0.channels.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            int i2 = i + 1;
            // i turns negative only if the count overflows int.
            if (i < 0) {
                a92.k();
                throw null;
            }
            UIChannelItemWrapper uIChannelItemWrapper = (UIChannelItemWrapper) obj;
            if (jc2.a(this.$channelWrapper.getUiMobileChannel().getId(), uIChannelItemWrapper.getUiMobileChannel().getId())) {
                // Sets the opposite of the captured wrapper's flag, not of the list item's.
                // Repeated calls with the same wrapper therefore give the same result.
                uIChannelItemWrapper.getUiMobileChannel().setFavorite(this.$channelWrapper.getUiMobileChannel().getFavorite() ^ true);
                ChannelListPresenter channelListPresenter = this.this$0;
                ChannelListView view = channelListPresenter.view;
                List<UIChannelItemWrapper> list = channelListPresenter.channels;
                RenumberChannelListFragment fragment = (RenumberChannelListFragment) view;
                Objects.requireNonNull(fragment);
                jc2.e(list, "channels");
                RenumberChannelListAdapter adapter = fragment.renumberChannelListAdapter;
                if (adapter == null) {
                    jc2.l("renumberChannelListAdapter");
                    throw null;
                }
                // Every match reloads the adapter with the whole channel list.
                adapter.items.clear();
                adapter.items.addAll(list);
                RenumberChannelListFragment currentFragment = (RenumberChannelListFragment) this.this$0.view;
                RecyclerView.e channelAdapter = currentFragment.renumberChannelListAdapter;
                if (channelAdapter == null) {
                    jc2.l("renumberChannelListAdapter");
                    throw null;
                }
                // Only row i is reported as changed, though all items were reloaded. This is
                // enough because only that item's flag changed.
                channelAdapter.a.d(i, 1);
                OnChannelDataChangedEventListener dataChangedListener = currentFragment.onChannelDataChangedEventListener;
                if (dataChangedListener == null) {
                    jc2.l("onChannelDataChangedEventListener");
                    throw null;
                }
                dataChangedListener.onChannelDataChanged(currentFragment);
            }
            i = i2;
        }
        ((BaseFragment) this.this$0.view).setLoading(false);
    }
}
