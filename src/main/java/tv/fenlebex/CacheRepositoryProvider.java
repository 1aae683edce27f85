/*
 * Supplies an ICacheRepository by delegating to RepositoryModule.provideCacheRepository with seven
 * dependencies: a UserManager, a channel repository, RecordingRepository3, a subscription service,
 * PurchaseService2, PurchaseService and an ILocalCache. get() resolves all seven Providers on
 * every call and hands them, with the stored module, to the static provideCacheRepository. That
 * static method guards the module's result with Objects.requireNonNull, so a null repository fails
 * here instead of reaching callers. The UserManager and IChannelRepository inputs match the
 * outputs of UserSessionProvider and ChannelRepositoryProvider in this package.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.domain.repository.cache.ICacheRepository;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;

public final class CacheRepositoryProvider implements Provider {
    /**
     * Held directly, not through a Provider. It is the object whose provideCacheRepository builds
     * the repository, and it is the same on every get().
     */
    private final RepositoryModule module;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<IChannelRepository> channelRepositoryProvider;

    /**
     * The recording dependency is typed RecordingRepository3, and the module receives it in that
     * type.
     */
    private final Provider<RecordingRepository3> recordingRepositoryProvider;

    private final Provider<SubscriptionService> subscriptionServiceProvider;

    private final Provider<PurchaseService2> purchaseService2Provider;

    private final Provider<PurchaseService> purchaseServiceProvider;

    private final Provider<ILocalCache> localCacheProvider;

    public CacheRepositoryProvider(RepositoryModule module, Provider<UserManager> userManagerProvider,
            Provider<IChannelRepository> channelRepositoryProvider,
            Provider<RecordingRepository3> recordingRepositoryProvider, Provider<SubscriptionService> subscriptionServiceProvider,
            Provider<PurchaseService2> purchaseService2Provider, Provider<PurchaseService> purchaseServiceProvider,
            Provider<ILocalCache> localCacheProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.recordingRepositoryProvider = recordingRepositoryProvider;
        this.subscriptionServiceProvider = subscriptionServiceProvider;
        this.purchaseService2Provider = purchaseService2Provider;
        this.purchaseServiceProvider = purchaseServiceProvider;
        this.localCacheProvider = localCacheProvider;
    }

    @Override
    public ICacheRepository get() {
        // The argument order must follow provideCacheRepository's parameter list, with
        // PurchaseService2 before PurchaseService. If any Provider's get() throws, the call stops
        // before the module is reached.
        return provideCacheRepository(module, userManagerProvider.get(), channelRepositoryProvider.get(), recordingRepositoryProvider.get(), subscriptionServiceProvider.get(), purchaseService2Provider.get(), purchaseServiceProvider.get(), localCacheProvider.get());
    }

    public static CacheRepositoryProvider create(RepositoryModule module,
            Provider<UserManager> userManagerProvider,
            Provider<IChannelRepository> channelRepositoryProvider,
            Provider<RecordingRepository3> recordingRepositoryProvider, Provider<SubscriptionService> subscriptionServiceProvider,
            Provider<PurchaseService2> purchaseService2Provider, Provider<PurchaseService> purchaseServiceProvider,
            Provider<ILocalCache> localCacheProvider) {
        return new CacheRepositoryProvider(module, userManagerProvider, channelRepositoryProvider, recordingRepositoryProvider, subscriptionServiceProvider, purchaseService2Provider, purchaseServiceProvider, localCacheProvider);
    }

    /**
     * The module is passed in as a parameter, so this can be called with any RepositoryModule
     * instance, not only the one a provider holds.
     */
    public static ICacheRepository provideCacheRepository(RepositoryModule instance,
            UserManager userManager, IChannelRepository channelRepository, RecordingRepository3 recordingRepository,
            SubscriptionService subscriptionService, PurchaseService2 purchaseService2, PurchaseService purchaseService, ILocalCache localCache) {
        // If the module returns null, requireNonNull throws a NullPointerException carrying the
        // given message. A non-null result is returned unchanged.
        return Objects.requireNonNull(instance.provideCacheRepository(userManager, channelRepository, recordingRepository, subscriptionService, purchaseService2, purchaseService, localCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
