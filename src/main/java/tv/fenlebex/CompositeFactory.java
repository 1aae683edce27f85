/*
 * Builds a new TimeshiftRestRepository from a TimeshiftRecordingApi and a RemoteRequester, each
 * taken from its provider at the time of the call.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class CompositeFactory implements Provider {
    /**
     * Supplies the TimeshiftRecordingApi, the first constructor argument of the repository.
     */
    private final Provider<TimeshiftRecordingApi> connectionStateProvider;

    /**
     * Supplies the RemoteRequester, the second constructor argument.
     */
    private final Provider<RemoteRequester> playbackSessionProvider;

    public CompositeFactory(Provider<TimeshiftRecordingApi> connectionStateProvider,
                                Provider<RemoteRequester> playbackSessionProvider) {
        this.connectionStateProvider = connectionStateProvider;
        this.playbackSessionProvider = playbackSessionProvider;
    }

    @Override
    public TimeshiftRestRepository get() {
        return newInstance(connectionStateProvider.get(), playbackSessionProvider.get());
    }

    public static CompositeFactory create(Provider<TimeshiftRecordingApi> connectionStateProvider,
                                              Provider<RemoteRequester> playbackSessionProvider) {
        return new CompositeFactory(connectionStateProvider, playbackSessionProvider);
    }

    public static TimeshiftRestRepository newInstance(TimeshiftRecordingApi timeshiftRecordingApi, RemoteRequester remoteRequester) {
        // Uses new directly with no null check, so every call yields a distinct repository and
        // null arguments reach its constructor unchanged.
        return new TimeshiftRestRepository(timeshiftRecordingApi, remoteRequester);
    }
}
