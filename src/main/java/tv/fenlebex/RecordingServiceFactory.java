/*
 * Supplies an IRecordingService from ServiceModule.provideRecordingService, which receives a
 * RecordingRepository3 and a ContentOptionsProvider. get() resolves both providers, and the static
 * provide() forwards them to the module. A null return from the module becomes a
 * NullPointerException with a fixed message.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.recording.IRecordingService;

public final class RecordingServiceFactory implements Provider<IRecordingService> {
    private final ServiceModule module;

    private final Provider<RecordingRepository3> recordingProvider;

    private final Provider<ContentOptionsProvider> schedulerProvider;

    public RecordingServiceFactory(ServiceModule serviceModule, Provider<RecordingRepository3> recordingProvider, Provider<ContentOptionsProvider> schedulerProvider) {
        this.module = serviceModule;
        this.recordingProvider = recordingProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public IRecordingService get() {
        // Both dependencies are resolved again on each call before the module is invoked.
        return provide(this.module, this.recordingProvider.get(), this.schedulerProvider.get());
    }

    public static RecordingServiceFactory create(ServiceModule serviceModule, Provider<RecordingRepository3> recordingProvider, Provider<ContentOptionsProvider> schedulerProvider) {
        return new RecordingServiceFactory(serviceModule, recordingProvider, schedulerProvider);
    }

    public static IRecordingService provide(ServiceModule serviceModule, RecordingRepository3 recordingRepository, ContentOptionsProvider schedulingService) {
        return Objects.requireNonNull(serviceModule.provideRecordingService(recordingRepository, schedulingService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
