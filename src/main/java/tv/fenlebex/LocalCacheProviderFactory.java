/*
 * Supplies a PurchaseService2 by delegating to RepositoryModule.provideProductRepository with a
 * purchase repository, the purchase API, a UserManager and a local cache. get() resolves those
 * four from their providers in order and hands them, with the held module, to the static
 * provideLocalCacheProvider, which rejects a null module result. Whether each call yields a new or
 * a shared service depends on the module method, not on this class.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class LocalCacheProviderFactory implements Provider<PurchaseService2> {
    private final RepositoryModule module;

    private final Provider<PurchaseRepository2> purchaseRepositoryProvider;

    private final Provider<PurchaseApi> purchaseApiProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<ILocalCache> localCacheProvider;

    public LocalCacheProviderFactory(RepositoryModule repositoryModule, Provider<PurchaseRepository2> provider, Provider<PurchaseApi> provider2, Provider<UserManager> provider3, Provider<ILocalCache> provider4) {
        this.module = repositoryModule;
        this.purchaseRepositoryProvider = provider;
        this.purchaseApiProvider = provider2;
        this.userManagerProvider = provider3;
        this.localCacheProvider = provider4;
    }

    @Override
    public PurchaseService2 get() {
        // Providers are asked left to right; an exception stops the later ones and the module
        // call.
        return provideLocalCacheProvider(this.module, this.purchaseRepositoryProvider.get(), this.purchaseApiProvider.get(), this.userManagerProvider.get(), this.localCacheProvider.get());
    }

    public static LocalCacheProviderFactory create(RepositoryModule repositoryModule, Provider<PurchaseRepository2> purchaseRepository, Provider<PurchaseApi> purchaseApiProvider, Provider<UserManager> provider3, Provider<ILocalCache> provider4) {
        return new LocalCacheProviderFactory(repositoryModule, purchaseRepository, purchaseApiProvider, provider3, provider4);
    }

    public static PurchaseService2 provideLocalCacheProvider(RepositoryModule repositoryModule, PurchaseRepository2 purchaseRepository2, PurchaseApi purchaseApi, UserManager userManager, ILocalCache localCache) {
        PurchaseService2 purchaseService = repositoryModule.provideProductRepository(purchaseRepository2, purchaseApi, userManager, localCache);
        // A null from the module becomes a NullPointerException with this message instead of a
        // null dependency.
        Objects.requireNonNull(purchaseService, "Cannot return null from a non-@Nullable @Provides method");
        return purchaseService;
    }
}
