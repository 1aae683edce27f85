/*
 * Checks how ProgramRepositoryImpl.getEpg builds one day of the guide, using dynamic-proxy fakes
 * for every collaborator. Each fake appends "Type.method" to the shared calls list, so a test can
 * assert which collaborators ran. The repository helper wires a cache that answers "1" to
 * getValue, a program store that returns the given programs, a channel lookup that yields c1, c2
 * and c3, a logged-in user, and a property reader that answers 7 to every getInt. A day nine days
 * ahead must give each channel an empty list without touching the user or the store. Today's
 * programs must come back grouped per channel.
 */
package tv.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.data.dto.ProgramSourceDto;
import tv.fenlebex.api.data.dto.UserDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserStatus;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;

/** The TV guide's day: programs grouped per channel, and days outside the EPG window left empty. */
public class EpgGuideWindowTest {

    /**
     * Every fake built by this instance logs here; JUnit 4 creates a new instance for each test
     * method, so each test starts with an empty log.
     */
    private final List<String> calls = new ArrayList<>();

    /** A fake of an edge interface: logs each call, answers the named methods, null for the rest. */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Map<String, Object> answers) {
        // Answers are looked up by method name alone, so overloads share one answer, and every
        // method missing from the map returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // The "SimpleName.method" format is what the assertFalse/assertTrue checks on calls
            // match against.
            calls.add(type.getSimpleName() + "." + method.getName());
            return answers.get(method.getName());
        });
    }

    /**
     * Only the id and channel id differ between programs; the tests tell programs apart by these
     * and leave the remaining fields fixed.
     */
    private static ProgramDto program(String id, String channelId) {
        return new ProgramDto(30, 2000L, 1000L, id, null, id, channelId, 0, false, false, null,
                ProgramSourceDto.values()[0], false);
    }

    /**
     * The UserDto built here is the answer to getCurrentLoggedInUser, so any user-dependent step
     * sees a logged-in user.
     */
    private ProgramRepositoryImpl repository(List<ProgramDto> storedPrograms) {
        UserDto user = new UserDto("u1", "u1", "r1", "n", null, null, null, null, 0, null, null, false, false, false,
                false, 0, false, false, null, null, null, 0, null, null, UserStatus.values()[0], false, "en", false,
                true, null, null, false, false);
        // A cache entry marks the stored day as fresh, so the programs come from the local store.
        return new ProgramRepositoryImpl(fake(ILocalCache.class, Map.of("getValue", "1")),
                fake(ProgramRepository.class, Map.of("getProgramsForChannels", storedPrograms)),
                fake(EpgRemoteRepository.class, Map.of()),
                fake(IChannelRepository.class, Map.of("getChannelIdsForCategory", List.of("c1", "c2", "c3"))),
                fake(ParentalControlManager.class, Map.of()),
                fake(UserManager.class, Map.of("getCurrentLoggedInUser", user)),
                fake(RemotePropertyReader.class, Map.of("getInt", 7)));
    }

    @Test
    public void dayOutsideTheWindowGivesEveryChannelAnEmptyList() throws Exception {
        // The requested day is nine days from now, which is the out-of-window case.
        Map<String, List<ProgramDto>> epg = repository(List.of(program("a", "c1")))
                .getEpg("category", ZonedDateTime.now().plusDays(9));
        // Every id from getChannelIdsForCategory gets an empty list, so c2 and c3 appear even
        // though the store only holds a c1 program.
        assertEquals(Map.of("c1", List.of(), "c2", List.of(), "c3", List.of()), epg);
        // These two checks show that the out-of-window day is answered before the current user or
        // the program store is consulted.
        assertFalse(calls.contains("UserManager.getCurrentLoggedInUser"));
        assertFalse(calls.contains("ProgramRepository.getProgramsForChannels"));
    }

    @Test
    public void programsOfTheDayAreGroupedPerChannelInLoadOrder() throws Exception {
        // The channel order is c2, c1, c2, so c2 is seen first and two programs share one channel.
        ProgramDto a = program("a", "c2"), b = program("b", "c1"), c = program("c", "c2");
        Map<String, List<ProgramDto>> epg = repository(List.of(a, b, c)).getEpg("category", ZonedDateTime.now());
        // Copying keySet into a list captures its iteration order, so the map must keep first-seen
        // order (c2 before c1). c3 has no program and is absent, unlike in the out-of-window case.
        assertEquals(List.of("c2", "c1"), new ArrayList<>(epg.keySet()));
        // Within a channel the programs keep their load order: a before c.
        assertEquals(List.of(a, c), epg.get("c2"));
        assertEquals(List.of(b), epg.get("c1"));
    }
}
