/*
 * Supplies RecordingService objects that need two dependencies. get() resolves a
 * RecordingRepository3 and a ContentOptionsProvider from the stored providers, and newInstance
 * passes them, in that order, to the RecordingService constructor.
 */
package tv.fenlebex.api.domain.service.recording;

import javax.inject.Provider;

import tv.fenlebex.ContentOptionsProvider;
import tv.fenlebex.RecordingRepository3;

public final class RecordingServiceFactory implements Provider {
    private final Provider<RecordingRepository3> recordingSdkProvider;
    /**
     * This is the same ContentOptionsProvider type that EpgServiceFactory and VodServiceFactory
     * take as their second dependency.
     */
    private final Provider<ContentOptionsProvider> apiClientProvider;

    public RecordingServiceFactory(Provider<RecordingRepository3> recordingSdkProvider, Provider<ContentOptionsProvider> apiClientProvider) {
        this.recordingSdkProvider = recordingSdkProvider;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public RecordingService get() {
        // Arguments are evaluated left to right, so the recording provider is asked first; if it
        // throws, the ContentOptionsProvider provider is not asked and no service is built.
        return newInstance(recordingSdkProvider.get(), apiClientProvider.get());
    }

    public static RecordingServiceFactory create(Provider<RecordingRepository3> recordingSdkProvider, Provider<ContentOptionsProvider> apiClientProvider) {
        return new RecordingServiceFactory(recordingSdkProvider, apiClientProvider);
    }

    public static RecordingService newInstance(RecordingRepository3 recordingSdk, ContentOptionsProvider apiClient) {
        return new RecordingService(recordingSdk, apiClient);
    }
}
