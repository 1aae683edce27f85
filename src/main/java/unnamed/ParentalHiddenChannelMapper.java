/*
 * RxJava mapping step for the parental settings presenter. It turns a list of channel wrappers
 * into UiParentalHiddenChannel items and stores them in a shared ObjectRef for later steps. It
 * then returns the provider's lookup of the user's hidden channels.
 */
package unnamed;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.fenlebex.base.exceptions.NoDataException;
import tv.fenlebex.base.model.UIChannelItemWrapper;
import tv.fenlebex.base.model.UiParentalHiddenChannel;
import tv.fenlebex.libs.api.user.UserInfoProvider;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ParentalHiddenChannelMapper<T, R> implements Function<Object, Object> {

    public final UserParentalSettingsPresenter presenter;
    /**
     * Holder shared with the enclosing chain; apply writes the mapped channel list into its
     * element.
     */
    public final ObjectRef result;

    @Override
    public Object apply(Object o) throws Exception {
        String str;
        List<UIChannelItemWrapper> channels = (List<UIChannelItemWrapper>) o;
        Intrinsics.checkNotNullParameter(channels, "channels");
        // An empty list throws NoDataException instead of producing an empty result.
        if (!(!channels.isEmpty())) {
            throw new NoDataException();
        }
        List list = channels;
        // The capacity is the list's size, since collectionSizeOrDefault only falls back to 10 for
        // values that are not collections.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = channels.iterator();

        String name;
        while (iterator.hasNext()) {
            UIChannelItemWrapper uiChannelItemWrapper = (UIChannelItemWrapper) iterator.next();
            str = uiChannelItemWrapper.getUiMobileChannel().getId();
            int number = uiChannelItemWrapper.getUiMobileChannel().getNumber();
            name = uiChannelItemWrapper.getUiMobileChannel().getName();

            String string = name;
            // A null channel name becomes an empty string, while id, number, icon and parental
            // flag are copied as read.
            if (name == null) {
                string = "";
            }
            UiParentalHiddenChannel uiParentalHiddenChannel = new UiParentalHiddenChannel(str, number, string, uiChannelItemWrapper.getUiMobileChannel().getIcon(), uiChannelItemWrapper.getUiMobileChannel().getUnderParentalControl());
            arrayList.add(uiParentalHiddenChannel);
        }
        this.result.element = arrayList;
        UserInfoProvider userInfoProvider = this.presenter.userInfoProvider;
        final String userId = this.presenter.userId;

        // userId is a late-initialized presenter property, so reading it while unset throws; the
        // throw null line is never reached because the call before it always throws.
        if (userId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
        return userInfoProvider.getParentalHiddenChannelsForUser(userId);
    }

    public ParentalHiddenChannelMapper(UserParentalSettingsPresenter presenter, ObjectRef result) {
        this.presenter = presenter;
        this.result = result;
    }
}
