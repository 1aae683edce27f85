package tv.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import tv.fenlebex.api.data.exceptions.user.UserNotFoundException;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

/** Logging in to a profile the device does not store is refused before any PIN check or switch. */
public class LoginUnknownProfileTest {

    private final List<String> calls = new ArrayList<>();

    /** A fake of an edge interface: logs each call and answers null (no stored user). */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(type.getSimpleName() + "." + method.getName());
            return null;
        });
    }

    @Test
    public void unknownProfileIsRefused() {
        UserRepositoryImpl users = new UserRepositoryImpl(fake(UserProfileService.class), fake(UserLocalRepository.class),
                fake(IDeviceRepository.class), fake(AuthenticationService.class), fake(RegionUserRefresher.class),
                fake(RemotePropertyReader.class), fake(LanguageManager2.class));
        try {
            users.login("profile-9", "1234");
            fail("unknown profile logged in");
        } catch (Exception e) {
            assertTrue(e instanceof UserNotFoundException);
            assertTrue(e.getMessage().contains("profile-9"));
        }
        // Only the lookup ran: no PIN check, no current-user switch, no language change.
        assertEquals(List.of("UserLocalRepository.getUser"), calls);
    }
}
