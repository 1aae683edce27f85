/*
 * Builds EpgService objects from two dependencies. get() asks the ProgramRepository3 provider and
 * then the ContentOptionsProvider provider, and newInstance passes both to the EpgService
 * constructor in that order.
 */
package tv.fenlebex.api.domain.service.epg;

import javax.inject.Provider;

import tv.fenlebex.ContentOptionsProvider;
import tv.fenlebex.ProgramRepository3;

public final class EpgServiceFactory implements Provider {
    private final Provider<ProgramRepository3> epgSdkProvider;
    private final Provider<ContentOptionsProvider> apiClientProvider;

    public EpgServiceFactory(Provider<ProgramRepository3> epgSdkProvider, Provider<ContentOptionsProvider> apiClientProvider) {
        this.epgSdkProvider = epgSdkProvider;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public EpgService get() {
        // Java evaluates arguments left to right, so the ProgramRepository3 provider is always
        // asked before the ContentOptionsProvider one, and every call builds a new EpgService.
        return newInstance(epgSdkProvider.get(), apiClientProvider.get());
    }

    public static EpgServiceFactory create(Provider<ProgramRepository3> epgSdkProvider, Provider<ContentOptionsProvider> apiClientProvider) {
        return new EpgServiceFactory(epgSdkProvider, apiClientProvider);
    }

    public static EpgService newInstance(ProgramRepository3 epgSdk, ContentOptionsProvider apiClient) {
        return new EpgService(epgSdk, apiClient);
    }
}
