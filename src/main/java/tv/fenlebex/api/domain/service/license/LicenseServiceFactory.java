package tv.fenlebex.api.domain.service.license;

import javax.inject.Provider;

import tv.fenlebex.LicenseRepository;

/**
 * Each get() creates a new LicenseService and resolves the repository provider again rather than
 * caching it.
 */
public final class LicenseServiceFactory implements Provider {
    private final Provider<LicenseRepository> licenseSdkProvider;

    public LicenseServiceFactory(Provider<LicenseRepository> licenseSdkProvider) {
        this.licenseSdkProvider = licenseSdkProvider;
    }

    @Override
    public LicenseService get() {
        return newInstance(licenseSdkProvider.get());
    }

    public static LicenseServiceFactory create(Provider<LicenseRepository> licenseSdkProvider) {
        return new LicenseServiceFactory(licenseSdkProvider);
    }

    /**
     * Lets callers that already hold a repository build the service without a provider.
     */
    public static LicenseService newInstance(LicenseRepository licenseSdk) {
        return new LicenseService(licenseSdk);
    }
}
