/*
 * Supplies LicenseService objects. get() obtains a LicenseChecker2 from the stored provider, and
 * newInstance passes it straight to the LicenseService constructor with nothing cached in between.
 */
package tv.fenlebex.api.domain.service.license;

import javax.inject.Provider;

import tv.fenlebex.LicenseChecker2;

public final class LicenseServiceFactory implements Provider {
    private final Provider<LicenseChecker2> licenseSdkProvider;

    public LicenseServiceFactory(Provider<LicenseChecker2> licenseSdkProvider) {
        this.licenseSdkProvider = licenseSdkProvider;
    }

    @Override
    public LicenseService get() {
        return newInstance(licenseSdkProvider.get());
    }

    /**
     * Gives the same result as the public constructor; the provider is stored, not called, so
     * nothing is resolved until get().
     */
    public static LicenseServiceFactory create(Provider<LicenseChecker2> licenseSdkProvider) {
        return new LicenseServiceFactory(licenseSdkProvider);
    }

    public static LicenseService newInstance(LicenseChecker2 licenseSdk) {
        return new LicenseService(licenseSdk);
    }
}
