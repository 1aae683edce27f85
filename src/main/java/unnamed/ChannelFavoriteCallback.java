/*
 * Applies a favorite toggle to a presenter's channel list once a result arrives. Every channel
 * whose id equals the wrapper's gets the opposite of the wrapper's favorite flag. The fragment's
 * adapter is then refilled from the full list and told that one row changed, and the fragment's
 * data listener is notified. After the walk the loading indicator is hidden whether or not a match
 * was found. The presenter's view is cast to RenumberChannelListFragment and BaseFragment, so
 * another view type throws ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.functions.Consumer;
import kotlin.UninitializedPropertyAccessException;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tv.fenlebex.base.model.UIChannelItemWrapper;

public final class ChannelFavoriteCallback implements Consumer<Object> {
    public final UIChannelItemWrapper $channelWrapper;
    public final ChannelListPresenter this$0;

    public ChannelFavoriteCallback(ChannelListPresenter channelListPresenter, UIChannelItemWrapper uIChannelItemWrapper) {
        this.this$0 = channelListPresenter;
        this.$channelWrapper = uIChannelItemWrapper;
    }

    @Override
    public void accept(Object o) {
        // The value is cast but not otherwise read; a non-String value throws ClassCastException.
        String str = (String) o;
        Iterator<UIChannelItemWrapper> iterator = this.this$0.channels.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            int i2 = i + 1;
            // i counts positions and goes negative only after int overflow, which is thrown
            // instead of passing a bad index to the adapter.
            if (i < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            UIChannelItemWrapper uIChannelItemWrapper = (UIChannelItemWrapper) obj;
            if (Objects.equals(this.$channelWrapper.getUiMobileChannel().getId(), uIChannelItemWrapper.getUiMobileChannel().getId())) {
                // The new flag comes from the wrapper, not from the list entry; for example, a
                // wrapper with favorite false sets true on each matching entry.
                uIChannelItemWrapper.getUiMobileChannel().setFavorite(this.$channelWrapper.getUiMobileChannel().getFavorite() ^ true);
                ChannelListPresenter channelListPresenter = this.this$0;
                RenumberChannelClickListener view = channelListPresenter.view;
                List<UIChannelItemWrapper> list = channelListPresenter.channels;
                RenumberChannelListFragment fragment = (RenumberChannelListFragment) view;
                Objects.requireNonNull(fragment);
                Objects.requireNonNull(list, "channels");
                RenumberChannelAdapter adapter = fragment.renumberChannelListAdapter;
                if (adapter == null) {
                    throw new UninitializedPropertyAccessException("lateinit property renumberChannelListAdapter has not been initialized");
                }
                // Replacing all items before the range notification keeps the adapter contents
                // equal to the presenter's list.
                adapter.getItems().clear();
                adapter.getItems().addAll(list);
                RenumberChannelListFragment currentFragment = (RenumberChannelListFragment) this.this$0.view;
                RecyclerView.Adapter<?> channelAdapter = currentFragment.renumberChannelListAdapter;
                if (channelAdapter == null) {
                    throw new UninitializedPropertyAccessException("lateinit property renumberChannelListAdapter has not been initialized");
                }
                // Only the row at the matching index is refreshed; with duplicate ids each match
                // gets its own call.
                channelAdapter.notifyItemRangeChanged(i, 1);
                ChannelDataChangedListener dataChangedListener = currentFragment.onChannelDataChangedEventListener;
                if (dataChangedListener == null) {
                    throw new UninitializedPropertyAccessException("lateinit property onChannelDataChangedEventListener has not been initialized");
                }
                dataChangedListener.onFragmentChanged(currentFragment);
            }
            i = i2;
        }
        ((BaseFragment) this.this$0.view).showLoading(false);
    }
}
