/*
 * Checks how UserParentalSettingsPresenter marks a profile's hidden channels from the list the
 * user service returns, and when it saves changes. All SDK services and views are recording
 * proxies that append "method:args," to the calls list. RxJava schedulers are set to trampoline so
 * work runs inline. The test writes the presenter's userId, initialUserChannels and
 * currentUserChannels fields directly, then calls onBackPressed twice: once with nothing changed
 * and once after one flag is flipped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.api.domain.service.localization.ILocalizationService;
import tv.fenlebex.api.domain.service.user.IUserService;
import tv.fenlebex.base.model.UIChannelItemWrapper;
import tv.fenlebex.base.model.UiMobileChannel;
import tv.fenlebex.base.model.UiParentalHiddenChannel;
import tv.fenlebex.libs.api.ApiManager;
import tv.fenlebex.libs.api.authenticate.AuthProvider;
import tv.fenlebex.libs.api.event.EventProvider;
import tv.fenlebex.libs.api.info.ChannelInfoProvider;
import tv.fenlebex.libs.api.user.UserInfoProvider;
import tv.fenlebex.libs.model.user.userGenderMapper.UserGenderMapper;
import tv.fenlebex.libs.model.user.userMapper.UserMapper;
import tv.fenlebex.libs.model.user.userStatusMapper.UserStatusMapper;

/** A profile's hidden channels (job 21) through the real providers: marked from the server's list, saved only when changed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserParentalSettingsPresenterTest {

    /**
     * Every proxy call from every fake, recorded as "method:arg0,arg1,".
     */
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Map<String, Object> answers) {
        // No answer is thrown here. A Function answer is applied to the first argument, a missing
        // boolean or int answer becomes false or 0, and anything else is returned as stored.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName()).append(':');
            if (args != null) for (Object a : args) call.append(a).append(',');
            calls.add(call.toString());
            Object answer = answers.get(method.getName());
            if (answer instanceof java.util.function.Function) return ((java.util.function.Function<Object, Object>) answer).apply(args[0]);
            if (answer == null && method.getReturnType() == boolean.class) return false;
            if (answer == null && method.getReturnType() == int.class) return 0;
            return answer;
        });
    }

    @After
    public void tearDown() {
        // Resets the handlers the test installs so they do not carry into later tests.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    /**
     * Each wrapper holds a FREE VIDEO channel that is not under parental control, with the
     * wrapper's own flag false.
     */
    private static UIChannelItemWrapper channel(String id) {
        return new UIChannelItemWrapper(new UiMobileChannel(id, 1, "Channel " + id, null, 1, null, "VIDEO", false, true, true,
                false, false, "uid-" + id, "FREE"), false);
    }

    @Test
    public void hiddenChannelsAreMarkedAndSavedOnlyWhenChanged() {
        // The init handler takes effect when the main-thread scheduler is first initialized, and
        // the io handler on each lookup; both give trampoline so work completes inline.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Map<String, Object> services = new HashMap<>();
        // The server's hidden list for the user holds only channel id "2".
        services.put("userService", fake(IUserService.class, Map.of("getParentalHiddenChannelsForUser", List.of("2"))));
        services.put("themeService", fake(tv.fenlebex.api.domain.service.theme.IThemeService.class, new HashMap<>()));
        services.put("localizationService", fake(ILocalizationService.class,
                Map.of("localize", (java.util.function.Function<Object, Object>) key -> key)));
        IFenlebexSDK sdk = fake(IFenlebexSDK.class, services);
        ApiManager api = new ApiManager(sdk);
        Context context = RuntimeEnvironment.getApplication();
        Localizer localizer = new Localizer(context, api);
        ErrorMessageHandler logger = new ErrorMessageHandler(context, localizer, new NetworkStateMonitor(context, new EventProvider(sdk, api)));
        UserMapper mapper = new UserMapper(new UserGenderMapper(), new UserStatusMapper());
        UserInfoProvider users = new UserInfoProvider(api, mapper, sdk);
        UserParentalSettingsPresenter presenter = new UserParentalSettingsPresenter(fake(UserView.class, new HashMap<>()),
                fake(PlayerControls.class, new HashMap<>()), users, localizer, new AuthProvider(api, mapper, sdk),
                new ChannelInfoProvider(api, sdk, users), new WidgetThemer(context, logger, new WidgetStyleResolver(context, api)));
        // The user id set here becomes the second argument of the save call checked at the end.
        presenter.userId = "u1";

        // Only the channel with id "2" is flagged hidden, matching the server list, and the
        // results keep the input order.
        List<UiParentalHiddenChannel> loaded = presenter.createUserOptions(List.of(channel("1"), channel("2"), channel("3")));
        assertEquals(List.of(false, true, false), List.of(loaded.get(0).getParentalHiddenForUser(),
                loaded.get(1).getParentalHiddenForUser(), loaded.get(2).getParentalHiddenForUser()));
        // The loaded list becomes the baseline. The edited list holds new objects with the same
        // ids, numbers, names and flags, so the no-change case depends on comparing values rather
        // than identity.
        presenter.initialUserChannels = loaded;
        List<UiParentalHiddenChannel> edited = new ArrayList<>();
        for (UiParentalHiddenChannel c : loaded) edited.add(new UiParentalHiddenChannel(c.getId(), c.getNumber(), c.getName(), null, c.getParentalHiddenForUser()));
        presenter.currentUserChannels = edited;

        // Nothing has changed yet, so leaving restores the controls and skips the save.
        presenter.onBackPressed();
        assertTrue(calls.contains("showControls:"));
        assertTrue(calls.stream().noneMatch(c -> c.startsWith("saveParentalHiddenChannelsForUser:")));

        // Hiding channel 3 makes the edited list differ from the baseline.
        edited.get(2).setParentalHiddenForUser(true);
        presenter.onBackPressed();
        // The save receives every hidden id, 2 and 3, as a list that prints "[2, 3]", followed by
        // the user id u1.
        assertTrue(calls.contains("saveParentalHiddenChannelsForUser:[2, 3],u1,"));
    }
}
