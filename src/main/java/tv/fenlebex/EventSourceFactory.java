/*
 * Supplies a UserPagesSource through DataModule.provideTimeshiftRestRepository, which receives a
 * TimeshiftRecordingApi and a RemoteRequester. get() resolves both providers and passes them, with
 * the held module, to the static provide(). provide() throws NullPointerException if the module
 * returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class EventSourceFactory implements Provider<UserPagesSource> {
    private final DataModule module;

    private final Provider<TimeshiftRecordingApi> recordingApiProvider;

    private final Provider<RemoteRequester> remoteRequesterProvider;

    public EventSourceFactory(DataModule dataModule, Provider<TimeshiftRecordingApi> recordingApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
        this.module = dataModule;
        this.recordingApiProvider = recordingApiProvider;
        this.remoteRequesterProvider = remoteRequesterProvider;
    }

    @Override
    public UserPagesSource get() {
        // Both dependencies are fetched on every call. The recording API is resolved before the
        // remote requester because Java evaluates arguments left to right.
        return provide(this.module, this.recordingApiProvider.get(), this.remoteRequesterProvider.get());
    }

    public static EventSourceFactory create(DataModule dataModule, Provider<TimeshiftRecordingApi> recordingApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
        return new EventSourceFactory(dataModule, recordingApiProvider, remoteRequesterProvider);
    }

    public static UserPagesSource provide(DataModule dataModule, TimeshiftRecordingApi timeshiftRecordingApi, RemoteRequester remoteRequester) {
        return Objects.requireNonNull(dataModule.provideTimeshiftRestRepository(timeshiftRecordingApi, remoteRequester), "Cannot return null from a non-@Nullable @Provides method");
    }
}
