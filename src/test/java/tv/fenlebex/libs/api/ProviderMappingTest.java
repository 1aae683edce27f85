/*
 * Checks that the channel and device providers turn SDK data objects into the UI models the
 * screens show, with no real SDK behind them. Each test builds the SDK and its services from
 * dynamic proxies that return canned values looked up by method name. It wraps them in ApiManager,
 * runs one provider call and asserts on the mapped fields. The channel path goes through
 * ChannelInfoProvider, which also takes a UserInfoProvider built on the same SDK proxy. The device
 * path reads DeviceProvider's reactive result synchronously with blockingGet.
 */
package tv.fenlebex.libs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.api.data.dto.ChannelDto;
import tv.fenlebex.api.data.dto.PurchaseStatus;
import tv.fenlebex.api.data.dto.UserDeviceDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelType;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDeviceType;
import tv.fenlebex.api.domain.service.channel.IChannelService;
import tv.fenlebex.api.domain.service.device.IDeviceService;
import tv.fenlebex.base.model.UiMobileChannel;
import tv.fenlebex.base.model.UiUserDevice;
import tv.fenlebex.libs.api.device.DeviceProvider;
import tv.fenlebex.libs.api.info.ChannelInfoProvider;
import tv.fenlebex.libs.api.user.UserInfoProvider;
import tv.fenlebex.libs.model.user.userGenderMapper.UserGenderMapper;
import tv.fenlebex.libs.model.user.userMapper.UserMapper;
import tv.fenlebex.libs.model.user.userStatusMapper.UserStatusMapper;

/** The SDK models as the channel list and the device list screens get them. */
public class ProviderMappingTest {

    /** An interface answering each named method with the given value. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        // The handler ignores the arguments and finds the answer by method name alone, so
        // overloads share one answer and any unlisted method returns null. A primitive-returning
        // method with no answer makes the proxy throw when it unboxes that null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answers.get(method.getName()));
    }

    /**
     * Only id, number and purchase status vary. The uid is "uid-" plus the id and the name is
     * "Channel " plus the id, so channel("2", 8, PAYABLE) gives uid "uid-2" and name "Channel 2".
     */
    private static ChannelDto channel(String id, int number, PurchaseStatus status) {
        return new ChannelDto(id, "uid-" + id, "Channel " + id, number, ChannelType.VIDEO, true, true, false,
                true, false, false, 0, null, null, false, false, status, null);
    }

    @Test
    public void channelsKeepTheirPurchaseStatus() {
        // getChannels returns the same two-channel list whatever category or flag the provider
        // passes, so this test checks mapping, not filtering.
        IChannelService channels = fake(IChannelService.class, Map.of("getChannels",
                Arrays.asList(channel("1", 7, PurchaseStatus.FREE), channel("2", 8, PurchaseStatus.PAYABLE))));
        // channelService is the only SDK accessor given an answer; any other accessor reached on
        // this path returns null.
        IFenlebexSDK sdk = fake(IFenlebexSDK.class, Map.of("channelService", channels));
        ApiManager api = new ApiManager(sdk);
        ChannelInfoProvider provider = new ChannelInfoProvider(api, sdk,
                new UserInfoProvider(api, new UserMapper(new UserGenderMapper(), new UserStatusMapper()), sdk));

        // The fake does not look at "cat", so both channels come back in the order of the DTO
        // list.
        List<UiMobileChannel> list = provider.getChannelsById("cat", false);
        assertEquals(2, list.size());
        // The UI model carries purchase status as the enum constant's name string.
        assertEquals("FREE", list.get(0).getPurchaseStatus());
        assertEquals("PAYABLE", list.get(1).getPurchaseStatus());
        // The channel number 8 passes through unchanged from the second DTO.
        assertEquals(8, list.get(1).getChannelNumber());
        assertTrue(list.get(1).getTimeshiftable());
        assertFalse(list.get(1).getFavorite());
    }

    @Test
    public void onlyTheDeviceWithThisUidIsCurrent() {
        // Both devices belong to user 1 and differ in id (10 and 11), type, and the string "this"
        // or "other" that getDeviceUID is compared against.
        List<UserDeviceDto> devices = Arrays.asList(
                new UserDeviceDto(1, "u", 10, "Phone", null, UserDeviceType.ANDROID_PHONE, "this", 0, true),
                new UserDeviceDto(1, "u", 11, "Box", null, UserDeviceType.ANDROID_STB, "other", 0, false));
        // getDeviceUID returns "this", so only the first device matches it; getDeviceList returns
        // both devices in order.
        IDeviceService deviceService = fake(IDeviceService.class, Map.of("getDeviceList", devices, "getDeviceUID", "this"));
        IFenlebexSDK sdk = fake(IFenlebexSDK.class, Map.of("deviceService", deviceService));

        // blockingGet waits on the calling thread for the reactive result, so the list can be
        // asserted directly without subscribing.
        List<UiUserDevice> list = new DeviceProvider(new ApiManager(sdk)).getUserDevices().blockingGet();
        // The numeric device id 10 is exposed as the string "10".
        assertEquals("10", list.get(0).getId());
        // ANDROID_PHONE maps to the UI type MOBILE, and ANDROID_STB maps to STB.
        assertEquals("MOBILE", list.get(0).getType());
        assertTrue(list.get(0).isCurrentDevice());
        assertEquals("STB", list.get(1).getType());
        assertFalse(list.get(1).isCurrentDevice());
    }
}
