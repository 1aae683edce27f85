/*
 * Adapts a DataModule method to the Provider interface: get() resolves the API, requester and
 * cache providers and passes them, with the module, to the static provideResult. That helper
 * checks the module's result with Objects.requireNonNull, so a null becomes a NullPointerException
 * carrying the fixed message instead of reaching the caller.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

/**
 * Builds RegionUserRefresher from the REST API, requester and local cache via
 * DataModule.provideConfigurationRepository. This class keeps no instance, so every get() calls
 * the module again.
 */
public final class CachedResultFactory implements Provider<RegionUserRefresher> {

    /**
     * The module is held directly rather than through a Provider, and it is the receiver of
     * provideConfigurationRepository on every get().
     */
    private final DataModule module;
    private final Provider<SystemConfigRestApi> apiProvider;
    private final Provider<RemoteRequester> requesterProvider;
    private final Provider<ILocalCache> cacheProvider;

    public CachedResultFactory(DataModule module,
                               Provider<SystemConfigRestApi> apiProvider,
                               Provider<RemoteRequester> requesterProvider,
                               Provider<ILocalCache> cacheProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.requesterProvider = requesterProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public RegionUserRefresher get() {
        return provideResult(module, apiProvider.get(), requesterProvider.get(), cacheProvider.get());
    }

    public static CachedResultFactory create(DataModule module,
                                             Provider<SystemConfigRestApi> apiProvider,
                                             Provider<RemoteRequester> requesterProvider,
                                             Provider<ILocalCache> cacheProvider) {
        return new CachedResultFactory(module, apiProvider, requesterProvider, cacheProvider);
    }

    public static RegionUserRefresher provideResult(DataModule module,
                                                              SystemConfigRestApi api,
                                                              RemoteRequester requester,
                                                              ILocalCache cache) {
        // A null from the module fails here with NullPointerException; any exception the module
        // throws passes through unchanged.
        return Objects.requireNonNull(module.provideConfigurationRepository(api, requester, cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
