/*
 * Checks that RecordingRepositoryImpl.startSeriesRecording asks LicenseManager for the
 * RECORDSERIES licence before anything else. The test builds a real LicenseManager and a real
 * TimeshiftRepositoryImpl2 over proxy fakes. Every fake logs its calls into the shared list and
 * records the argument of any isServiceLicensed call. Without the licence, the call must throw
 * LicenseException after exactly one licence query, with no series fetch and no local save. With
 * the licence, both of those calls must happen.
 */
package tv.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import tv.fenlebex.api.data.exceptions.LicenseException;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;

/** A series recording needs the RECORDSERIES licence; without it nothing reaches the server. */
public class RecordingLicenceRefusalTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * The check at the handler matches on method name only, so an isServiceLicensed call on any
     * fake type is recorded here.
     */
    private final List<Object> askedLicences = new ArrayList<>();

    /** A fake of an edge interface: logs each call, answers the named methods, null for the rest. */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(type.getSimpleName() + "." + method.getName());
            if (method.getName().equals("isServiceLicensed")) askedLicences.add(args[0]);
            return answers.get(method.getName());
        });
    }

    /**
     * The licensed flag is the only thing that differs between the two test setups; it becomes the
     * LicenseProvider fake's answer to isServiceLicensed.
     */
    private RecordingRepositoryImpl repository(boolean licensed) {
        // The stored licences answer: a cache entry marks them as fresh, so no licence request is made.
        LicenseManager licences = new LicenseManager(fake(LicenseChecker.class, Map.of()),
                fake(LicenseProvider.class, Map.of("isServiceLicensed", licensed)),
                fake(UserManager.class, Map.of()), fake(ILocalCache.class, Map.of("getValue", "1")));
        // UserManager and ILocalCache are each faked several times as separate proxies; they all
        // log into the same list, so the checks cannot tell which instance was called.
        return new RecordingRepositoryImpl(fake(RecordingService.class, Map.of()),
                fake(RecordingLocalRepository.class, Map.of()), fake(UserManager.class, Map.of()), licences,
                fake(ProgramRepository3.class, Map.of()), fake(IChannelRepository.class, Map.of()),
                fake(ParentalControlManager.class, Map.of()), fake(RemotePropertyReader.class, Map.of()),
                fake(ILocalCache.class, Map.of()), fake(EntityMapper.class, Map.of()),
                fake(MediaResourceOrchestrator.class, Map.of()),
                new TimeshiftRepositoryImpl2(fake(TimeshiftLocalRepository.class, Map.of()),
                        fake(UserPagesSource.class, Map.of()), fake(UserManager.class, Map.of()),
                        fake(ILocalCache.class, Map.of())));
    }

    @Test
    public void unlicensedSeriesRecordingIsRefused() {
        RecordingRepositoryImpl repository = repository(false);
        try {
            repository.startSeriesRecording("program-1", "channel-1");
            fail("recording started without licence");
        } catch (Exception e) {
            assertTrue(e instanceof LicenseException);
        }
        // List equality requires exactly one licence query, for RECORDSERIES, and no other.
        assertEquals(List.of(LicenseServiceName.RECORDSERIES), askedLicences);
        // Neither the server fetch nor the local save may run once the licence is refused.
        assertFalse(calls.contains("RecordingService.getRecordingSeries"));
        assertFalse(calls.contains("RecordingLocalRepository.saveSeriesRecordings"));
    }

    @Test
    public void licensedSeriesRecordingGoesToTheServer() throws Exception {
        // The RecordingService fake answers null to getRecordingSeries; this test only checks that
        // the call and the save were made.
        repository(true).startSeriesRecording("program-1", "channel-1");
        assertTrue(calls.contains("RecordingService.getRecordingSeries"));
        assertTrue(calls.contains("RecordingLocalRepository.saveSeriesRecordings"));
    }
}
