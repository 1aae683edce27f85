/*
 * Maps a list of hidden channel ids onto the channel list held in a shared reference. Each channel
 * whose id is in the list is marked parentally hidden for the user, and the channel objects are
 * changed in place. Every channel, marked or not, goes into a new list in its original order.
 * Channels missing from the id list keep whatever flag they already had.
 */
package unnamed;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tv.fenlebex.base.model.UiParentalHiddenChannel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ParentalHiddenMapper<T, R> implements Function<Object, Object> {
    public final UserParentalSettingsPresenter hiddenChannelsSource;
    public final ObjectRef channelsSupplier;
    
    public ParentalHiddenMapper(UserParentalSettingsPresenter hiddenChannelsSource, ObjectRef channelsSupplier) {
        this.hiddenChannelsSource = hiddenChannelsSource;
        this.channelsSupplier = channelsSupplier;
    }
    
    @Override
    public final Object apply(final Object o) {
        final List list = (List)o;

        Intrinsics.checkNotNullParameter(list, "parentalHiddenChannelsIds");
        final UserParentalSettingsPresenter hiddenChannelsSource
                = this.hiddenChannelsSource;
        // Read from the reference on each call, so the latest list assigned there is used; its
        // items must be UiParentalHiddenChannel or the loop's cast fails.
        final Iterable channels = (List)this.channelsSupplier.element;
        Objects.requireNonNull(hiddenChannelsSource);
        final ArrayList list2
                = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
        for (final UiParentalHiddenChannel next : (Iterable<UiParentalHiddenChannel>)channels) {

            // contains scans the id list once per channel; ids [3] over channels 1, 2, 3 mark only
            // channel 3.
            if (list.contains(next.getId())) {

                next.setParentalHiddenForUser(true);
            }
            list2.add(next);
        }
        return list2;
    }
}
