/*
 * Runs three live-TV decisions through real providers and presenters, with only the SDK services
 * and views replaced by recording proxies. Every proxy call is appended to the shared calls list
 * as its method name and arguments, and the tests assert on which calls were made. setUp swaps
 * RxJava's main and io schedulers for trampoline so reactive work finishes inside each call, and
 * tearDown resets them. The parental and channels maps are read on each call, so a test can fill
 * them before acting to change what those services answer.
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.api.data.exceptions.InvalidPinException;
import tv.fenlebex.api.domain.service.channel.IChannelService;
import tv.fenlebex.api.domain.service.localization.ILocalizationService;
import tv.fenlebex.api.domain.service.parental.IParentalControlService;
import tv.fenlebex.base.model.UiMobileChannel;
import tv.fenlebex.libs.api.ApiManager;
import tv.fenlebex.libs.api.authenticate.AuthProvider;
import tv.fenlebex.libs.api.configuration.ConfigProvider;
import tv.fenlebex.libs.api.event.EventProvider;
import tv.fenlebex.libs.api.info.ChannelInfoProvider;
import tv.fenlebex.libs.api.messaging.MessagingProvider;
import tv.fenlebex.libs.api.parentalcontroll.ParentalControlProvider;
import tv.fenlebex.libs.api.user.UserInfoProvider;
import tv.fenlebex.libs.model.user.userGenderMapper.UserGenderMapper;
import tv.fenlebex.libs.model.user.userMapper.UserMapper;
import tv.fenlebex.libs.model.user.userStatusMapper.UserStatusMapper;

/** Live TV decisions through the real providers: parental lock, PIN refusal, channel number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveTvDecisionsTest {

    /** Every call made on a fake, as "method:arg0,arg1". */
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Map<String, Object> answers) {
        // Answers are resolved in order: an Exception value is thrown, a Function is applied to
        // the first argument, and a missing boolean or int answer becomes false or 0 so unboxing
        // never meets null. Anything else is returned as stored.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName()).append(':');
            // Each argument is followed by a comma, so disableParentalControl("0000") records
            // "disableParentalControl:0000," and a call with no arguments records just "name:".
            if (args != null) for (Object a : args) call.append(a).append(',');
            calls.add(call.toString());
            Object answer = answers.get(method.getName());
            // An unchecked exception passes through the proxy unchanged; a checked one the
            // interface method does not declare reaches the caller wrapped in
            // UndeclaredThrowableException.
            if (answer instanceof Exception) throw (Exception) answer;
            if (answer instanceof java.util.function.Function) return ((java.util.function.Function<Object, Object>) answer).apply(args[0]);
            if (answer == null && method.getReturnType() == boolean.class) return false;
            if (answer == null && method.getReturnType() == int.class) return 0;
            return answer;
        });
    }

    /**
     * Answer maps shared with the service proxies and read at call time, so entries put in after
     * setUp still take effect.
     */
    private final Map<String, Object> parental = new HashMap<>();
    private final Map<String, Object> channels = new HashMap<>();
    private IFenlebexSDK sdk;
    private ApiManager api;
    private Context context;

    @Before
    public void setUp() {
        // Trampoline runs scheduled work on the current thread, so main-thread and io work
        // complete before the calling line returns.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Map<String, Object> services = new HashMap<>();
        services.put("parentalControlService", fake(IParentalControlService.class, parental));
        services.put("channelService", fake(IChannelService.class, channels));
        services.put("themeService", fake(tv.fenlebex.api.domain.service.theme.IThemeService.class, new HashMap<>()));
        // localize returns its first argument, so each localized text equals the key it was asked
        // for.
        services.put("localizationService", fake(ILocalizationService.class,
                Map.of("localize", (java.util.function.Function<Object, Object>) key -> key)));
        // The SDK proxy hands out these service proxies by accessor name; any other accessor
        // returns null.
        sdk = fake(IFenlebexSDK.class, services);
        api = new ApiManager(sdk);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Resetting keeps the trampoline overrides from leaking into other test classes.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private ErrorMessageHandler logger(Localizer localizer) {
        // Builds the error handler over the shared SDK, with a NetworkStateMonitor that watches
        // events through EventProvider.
        return new ErrorMessageHandler(context, localizer, new NetworkStateMonitor(context, new EventProvider(sdk, api)));
    }

    /**
     * Only the id and the parental-control flag vary; every channel built here is a FREE VIDEO
     * channel.
     */
    private static UiMobileChannel channel(String id, boolean underParentalControl) {
        return new UiMobileChannel(id, 1, "Channel " + id, null, 1, null, "VIDEO", underParentalControl, true, true,
                false, false, "uid-" + id, "FREE");
    }

    @Test
    public void lockedChannelAsksForThePinInsteadOfPlaying() {
        Localizer localizer = new Localizer(context, api);
        ErrorMessageHandler logger = logger(localizer);
        ParentalLockManager lock = new ParentalLockManager(new ParentalControlProvider(api),
                context.getSharedPreferences("test", Context.MODE_PRIVATE));
        // With parental control on, a channel flagged as under parental control needs an unlock
        // before its details can show.
        lock.setParentalControlEnabled(true);
        UserInfoProvider users = new UserInfoProvider(api, new UserMapper(new UserGenderMapper(), new UserStatusMapper()), sdk);
        StateManager state = new StateManager();
        LiveTvView view = fake(LiveTvView.class, new HashMap<>());
        PlayerControls parent = fake(PlayerControls.class, new HashMap<>());
        LiveTvPresenterImpl presenter = new LiveTvPresenterImpl(view, new ChannelInfoProvider(api, sdk, users), parent, lock,
                users, logger, state, new WidgetThemer(context, logger, new WidgetStyleResolver(context, api)),
                new ResourceChangeListener(new MessagingProvider(api), logger, state), new DispatcherProvider());
        UiMobileChannel locked = channel("7", true);
        // The channel is added straight into the presenter's list, so the channel service is not
        // involved.
        presenter.getChannels().add(locked);

        // While locked, the view is asked to show the parental lock and never the channel list.
        presenter.showChannelDetails(locked);
        assertTrue(calls.contains("showParentalLock:"));
        assertTrue(calls.stream().noneMatch(c -> c.startsWith("showChannelList:")));

        // After setUnlocked(true), the same call goes through and the channel list is shown.
        lock.setUnlocked(true);
        presenter.showChannelDetails(locked);
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("showChannelList:")));
    }

    @Test
    public void wrongParentalPinIsRefused() {
        // The disable call throws InvalidPinException, so the provider receives the invalid-PIN
        // error.
        parental.put("disableParentalControl", new InvalidPinException());
        PinEntryContract.View view = fake(PinEntryContract.View.class, new HashMap<>());
        PinEntryPresenterImpl presenter = new PinEntryPresenterImpl(view, new ParentalControlProvider(api),
                new Localizer(context, api),
                new AuthProvider(api, new UserMapper(new UserGenderMapper(), new UserStatusMapper()), sdk),
                new ConfigProvider(api));
        // This content type string selects the parental-unlock handling for the PIN that is
        // submitted next.
        presenter.setContentType("TYPE_PARENTAL_LOCK");

        // Only the PIN reaches disableParentalControl; the two empty strings are the other
        // onPinSubmitted arguments.
        presenter.onPinSubmitted("0000", "", "");
        assertTrue(calls.contains("disableParentalControl:0000,"));
        // The refusal reaches the view as onPlaybackState with a first argument that prints empty
        // and two true flags, and no onEvent call is made.
        assertTrue(calls.contains("onPlaybackState:,true,true,"));
        assertTrue(calls.stream().noneMatch(c -> c.startsWith("onEvent:")));
    }

    @Test
    public void channelNumberDialogRenumbersTheChosenChannel() {
        Localizer localizer = new Localizer(context, api);
        ChannelNumberView view = fake(ChannelNumberView.class, new HashMap<>());
        UserInfoProvider users = new UserInfoProvider(api, new UserMapper(new UserGenderMapper(), new UserStatusMapper()), sdk);
        ChannelNumberPresenter presenter = new ChannelNumberPresenter(view, new ChannelInfoProvider(api, sdk, users), logger(localizer));
        // The channel id is stored first, and each later entry renumbers this channel.
        presenter.setChannelId("42");

        // 10000 is rejected: an error is shown and the channel service is never asked to change
        // the number.
        presenter.onChannelNumberEntered("10000");
        assertTrue(calls.contains("showError:"));
        assertTrue(calls.stream().noneMatch(c -> c.startsWith("changeChannelNumber:")));

        // 12 is accepted, so changeChannelNumber receives id 42 and number 12, and the
        // confirmation fires exactly once across both entries.
        presenter.onChannelNumberEntered("12");
        assertTrue(calls.contains("changeChannelNumber:42,12,"));
        assertEquals(1, calls.stream().filter(c -> c.equals("onChannelNumberConfirmed:")).count());
    }
}
