/*
 * Builds a LiveTvPlayerPresenter with its real collaborators over an SDK proxy that answers false
 * for boolean methods and null for everything else. It then checks which channel the presenter
 * picks as the next or previous one it may play. The list holds a PAYABLE channel between two FREE
 * ones, so both searches must step over it. Only setChannelList and the two find methods are
 * called on the presenter after construction.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.base.model.UiMobileChannel;
import tv.fenlebex.libs.api.ApiManager;
import tv.fenlebex.libs.api.drm.DrmProvider;
import tv.fenlebex.libs.api.event.EventProvider;
import tv.fenlebex.libs.api.info.ChannelInfoProvider;
import tv.fenlebex.libs.api.parentalcontroll.ParentalControlProvider;
import tv.fenlebex.libs.api.tokenize.TokenizationProvider;
import tv.fenlebex.libs.api.user.UserInfoProvider;
import tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper.IChannelMediaResourceMapper;
import tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper.IRecordingMediaResourceMapper;
import tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper.IVodMediaResourceMapper;
import tv.fenlebex.libs.model.user.userGenderMapper.UserGenderMapper;
import tv.fenlebex.libs.model.user.userMapper.UserMapper;
import tv.fenlebex.libs.model.user.userStatusMapper.UserStatusMapper;

/** The live player skips a channel that must be bought when moving to the next or previous one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveTvPlayerPresenterTest {

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type) {
        // Booleans get false so unboxing never meets null, and every other return type gets null.
        // The code under test must therefore not call methods returning other primitives on these
        // fakes.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
    }

    /**
     * Only id and purchase status vary; the parental-control flag is false for every channel built
     * here.
     */
    private static UiMobileChannel channel(String id, String purchaseStatus) {
        return new UiMobileChannel(id, 1, "Channel " + id, null, 1, null, "VIDEO", false, true, true,
                false, false, "uid-" + id, purchaseStatus);
    }

    @Test
    public void nextAndPreviousSkipAPayableChannel() {
        Context context = RuntimeEnvironment.getApplication();
        IFenlebexSDK sdk = fake(IFenlebexSDK.class);
        ApiManager api = new ApiManager(sdk);
        // The same preferences file backs both the parental lock manager and the presenter.
        SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        Localizer localizer = new Localizer(context, api);
        UserInfoProvider users = new UserInfoProvider(api, new UserMapper(new UserGenderMapper(), new UserStatusMapper()), sdk);
        // The cast controller's tokenization provider gets answerless fakes for all three
        // media-resource mappers.
        CastMediaController cast = new CastMediaController(context, localizer,
                new TokenizationProvider(sdk, fake(IChannelMediaResourceMapper.class),
                        fake(IRecordingMediaResourceMapper.class), fake(IVodMediaResourceMapper.class)),
                new DrmProvider(sdk), new DispatcherProvider());
        LiveTvPlayerPresenter presenter = new LiveTvPlayerPresenter(fake(PlayerView2.class), fake(PlayerControls.class),
                new ChannelInfoProvider(api, sdk, users), cast, new ParentalLockManager(new ParentalControlProvider(api), prefs),
                new NetworkStateMonitor(context, new EventProvider(sdk, api)), localizer, new ChannelSessionManager(), prefs,
                new DispatcherProvider());
        // Indexes 0 and 2 are FREE and index 1 is PAYABLE.
        List<UiMobileChannel> channels = new ArrayList<>();
        channels.add(channel("1", "FREE"));
        channels.add(channel("2", "PAYABLE"));
        channels.add(channel("3", "FREE"));

        presenter.setChannelList(channels);

        // From index 0 the next playable channel is 2, because index 1 is PAYABLE; the result is a
        // boxed Integer.
        assertEquals(Integer.valueOf(2), presenter.findNextPlayableChannel(0));
        // Searching back from index 2 skips index 1 the same way and returns 0.
        assertEquals(Integer.valueOf(0), presenter.findPreviousPlayableChannel(2));
    }
}
