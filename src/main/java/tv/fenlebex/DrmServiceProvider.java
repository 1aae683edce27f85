/*
 * Supplies an IDrmService from ServiceModule.provideDrmService, given a DrmRepository. get()
 * resolves the repository and passes it, with the stored module, to the static provideDrmService,
 * which rejects a null service with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.drm.IDrmService;

/**
 * Supplies IDrmService from ServiceModule using DrmRepository.
 */
public final class DrmServiceProvider implements Provider {
    private final ServiceModule module;

    /**
     * Despite its name, this field holds a Provider of DrmRepository. Its value is the module's
     * only input.
     */
    private final Provider<DrmRepository> drmInfoProviderProvider;

    public DrmServiceProvider(ServiceModule module, Provider<DrmRepository> drmInfoProviderProvider) {
        this.module = module;
        this.drmInfoProviderProvider = drmInfoProviderProvider;
    }

    @Override
    public IDrmService get() {
        // DrmRepository is fetched on every call; nothing is cached here.
        return provideDrmService(module, drmInfoProviderProvider.get());
    }

    public static DrmServiceProvider create(ServiceModule module,
            Provider<DrmRepository> drmInfoProviderProvider) {
        // Static factory matching the constructor. It only wraps the two arguments.
        return new DrmServiceProvider(module, drmInfoProviderProvider);
    }

    public static IDrmService provideDrmService(ServiceModule instance,
            DrmRepository drmInfoProvider) {
        // If provideDrmService returns null, requireNonNull throws a NullPointerException with the
        // message instead of handing out a null service.
        return Objects.requireNonNull(instance.provideDrmService(drmInfoProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
