/*
 * Builds a SubscriptionService by resolving four dependencies from providers and passing them,
 * with the module, to RepositoryModule. The factory only stores its providers, and get() resolves
 * them in argument order each time it runs. The static provideSubscriptionRepository holds the
 * actual module call, so code that already has resolved values can call it directly.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

/**
 * Supplies SubscriptionService through RepositoryModule. The providers are typed subscription
 * local repository, subscription remote repository, user local repository and ILocalCache, in that
 * order.
 */
public final class CacheManagerFactory implements Provider {
    /**
     * Module whose provideSubscriptionRepository does the construction; this factory adds only the
     * null check.
     */
    private final RepositoryModule cacheModule;

    private final Provider<SubscriptionStore> channelStoreProvider;

    private final Provider<SubscriptionApi> channelSourceProvider;

    private final Provider<UserLocalRepository> preferencesStoreProvider;

    private final Provider<ILocalCache> localCacheProvider;

    /**
     * Stores references only and calls no provider; every argument must be non-null, because get()
     * dereferences each field without checking.
     */
    public CacheManagerFactory(RepositoryModule cacheModule,
                                   Provider<SubscriptionStore> channelStoreProvider,
                                   Provider<SubscriptionApi> channelSourceProvider,
                                   Provider<UserLocalRepository> preferencesStoreProvider,
                                   Provider<ILocalCache> localCacheProvider) {
        this.cacheModule = cacheModule;
        this.channelStoreProvider = channelStoreProvider;
        this.channelSourceProvider = channelSourceProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.localCacheProvider = localCacheProvider;
    }

    @Override
    public SubscriptionService get() {
        // Each get() calls all four providers once, left to right, so a provider that throws stops
        // the build before the module is reached.
        return provideSubscriptionRepository(cacheModule, channelStoreProvider.get(), channelSourceProvider.get(), preferencesStoreProvider.get(), localCacheProvider.get());
    }

    /**
     * Equivalent to calling the constructor with the same five arguments.
     */
    public static CacheManagerFactory create(RepositoryModule cacheModule,
                                                 Provider<SubscriptionStore> channelStoreProvider,
                                                 Provider<SubscriptionApi> channelSourceProvider,
                                                 Provider<UserLocalRepository> preferencesStoreProvider,
                                                 Provider<ILocalCache> localCacheProvider) {
        return new CacheManagerFactory(cacheModule, channelStoreProvider, channelSourceProvider, preferencesStoreProvider, localCacheProvider);
    }

    public static SubscriptionService provideSubscriptionRepository(RepositoryModule cacheModule,
                                                                       SubscriptionStore subscriptionLocalRepository,
                                                                       SubscriptionApi subscriptionRemoteRepository,
                                                                       UserLocalRepository userLocalRepository,
                                                                       ILocalCache localCache) {
        // A null from the module becomes a NullPointerException with this message instead of a
        // null service.
        return Objects.requireNonNull(cacheModule.provideSubscriptionRepository(subscriptionLocalRepository, subscriptionRemoteRepository, userLocalRepository, localCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
