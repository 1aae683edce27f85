/*
 * Supplies VodServiceImpl objects from two dependencies. get() resolves a VodApi and a
 * ContentOptionsProvider from the stored providers, and newInstance passes them, in that order, to
 * the VodServiceImpl constructor.
 */
package tv.fenlebex.api.domain.service.vod;

import javax.inject.Provider;

import tv.fenlebex.ContentOptionsProvider;
import tv.fenlebex.VodApi;

public final class VodServiceFactory implements Provider {
    private final Provider<VodApi> vodSdkProvider;
    private final Provider<ContentOptionsProvider> apiClientProvider;

    public VodServiceFactory(Provider<VodApi> vodSdkProvider, Provider<ContentOptionsProvider> apiClientProvider) {
        this.vodSdkProvider = vodSdkProvider;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public VodServiceImpl get() {
        // The VodApi provider is asked first, and every call builds a new VodServiceImpl.
        return newInstance(vodSdkProvider.get(), apiClientProvider.get());
    }

    public static VodServiceFactory create(Provider<VodApi> vodSdkProvider, Provider<ContentOptionsProvider> apiClientProvider) {
        return new VodServiceFactory(vodSdkProvider, apiClientProvider);
    }

    public static VodServiceImpl newInstance(VodApi vodSdk, ContentOptionsProvider apiClient) {
        return new VodServiceImpl(vodSdk, apiClient);
    }
}
