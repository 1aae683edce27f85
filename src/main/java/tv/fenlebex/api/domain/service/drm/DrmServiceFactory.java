/*
 * Builds DrmService objects for a javax.inject Provider. get() pulls a DrmRepository from the
 * stored provider and passes it to newInstance, which calls the DrmService constructor.
 */
package tv.fenlebex.api.domain.service.drm;

import javax.inject.Provider;

import tv.fenlebex.DrmRepository;

public final class DrmServiceFactory implements Provider {
    /**
     * Asked once per get() call; this class keeps no built service between calls.
     */
    private final Provider<DrmRepository> drmSdkProvider;

    public DrmServiceFactory(Provider<DrmRepository> drmSdkProvider) {
        this.drmSdkProvider = drmSdkProvider;
    }

    @Override
    public DrmService get() {
        return newInstance(drmSdkProvider.get());
    }

    public static DrmServiceFactory create(Provider<DrmRepository> drmSdkProvider) {
        return new DrmServiceFactory(drmSdkProvider);
    }

    public static DrmService newInstance(DrmRepository drmSdk) {
        return new DrmService(drmSdk);
    }
}
