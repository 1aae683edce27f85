/*
 * Supplies an IChannelRepository through RepositoryModule.provideChannelRepository, feeding it
 * eight dependencies. These are a local channel repository, UserSettingsApi3, PurchaseService,
 * UserManager, a TimeshiftRepository, a MediaResourceOrchestrator, an ILocalCache and a
 * RemotePropertyReader. On each get() every Provider is resolved in constructor order and the
 * values go to the static provideChannelRepository, which rejects a null module result with a
 * NullPointerException. The IChannelRepository produced here is the same type
 * CacheRepositoryProvider takes as input, so cache construction depends on this provider.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.channel.IChannelLocalRepository;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;

public final class ChannelRepositoryProvider implements Provider {
    /**
     * The module instance that actually builds the repository. It is stored as is and reused on
     * every get().
     */
    private final RepositoryModule module;

    private final Provider<IChannelLocalRepository> channelLocalRepositoryProvider;

    /**
     * Supplies the UserSettingsApi3 value. RepositoryBundleProvider produces UserSettingsApi, a
     * different type, so that bundle does not feed this argument.
     */
    private final Provider<UserSettingsApi3> userSettingsApiProvider;

    private final Provider<PurchaseService> purchaseServiceProvider;

    private final Provider<UserManager> userManagerProvider;

    /**
     * Holds a Provider of TimeshiftRepository. provideChannelRepository passes its value to the
     * module as the timeshift argument.
     */
    private final Provider<TimeshiftRepository> timeshiftServiceProvider;

    private final Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider;

    private final Provider<ILocalCache> localCacheProvider;

    private final Provider<RemotePropertyReader> remotePropertyReaderProvider;

    public ChannelRepositoryProvider(RepositoryModule module,
            Provider<IChannelLocalRepository> channelLocalRepositoryProvider,
            Provider<UserSettingsApi3> userSettingsApiProvider, Provider<PurchaseService> purchaseServiceProvider,
            Provider<UserManager> userManagerProvider, Provider<TimeshiftRepository> timeshiftServiceProvider,
            Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider,
            Provider<ILocalCache> localCacheProvider,
            Provider<RemotePropertyReader> remotePropertyReaderProvider) {
        this.module = module;
        this.channelLocalRepositoryProvider = channelLocalRepositoryProvider;
        this.userSettingsApiProvider = userSettingsApiProvider;
        this.purchaseServiceProvider = purchaseServiceProvider;
        this.userManagerProvider = userManagerProvider;
        this.timeshiftServiceProvider = timeshiftServiceProvider;
        this.mediaResourceOrchestratorProvider = mediaResourceOrchestratorProvider;
        this.localCacheProvider = localCacheProvider;
        this.remotePropertyReaderProvider = remotePropertyReaderProvider;
    }

    @Override
    public IChannelRepository get() {
        // All eight dependencies are resolved before the module is called. A failure in any
        // Provider aborts the call with nothing built.
        return provideChannelRepository(module, channelLocalRepositoryProvider.get(), userSettingsApiProvider.get(), purchaseServiceProvider.get(), userManagerProvider.get(), timeshiftServiceProvider.get(), mediaResourceOrchestratorProvider.get(), localCacheProvider.get(), remotePropertyReaderProvider.get());
    }

    public static ChannelRepositoryProvider create(RepositoryModule module,
            Provider<IChannelLocalRepository> channelLocalRepositoryProvider,
            Provider<UserSettingsApi3> userSettingsApiProvider, Provider<PurchaseService> purchaseServiceProvider,
            Provider<UserManager> userManagerProvider, Provider<TimeshiftRepository> timeshiftServiceProvider,
            Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider,
            Provider<ILocalCache> localCacheProvider,
            Provider<RemotePropertyReader> remotePropertyReaderProvider) {
        return new ChannelRepositoryProvider(module, channelLocalRepositoryProvider, userSettingsApiProvider, purchaseServiceProvider, userManagerProvider, timeshiftServiceProvider, mediaResourceOrchestratorProvider, localCacheProvider, remotePropertyReaderProvider);
    }

    /**
     * The parameters keep the module's argument order. A new dependency needs a field, constructor
     * and create() parameter, a get() argument and a matching parameter here, all in the same
     * position.
     */
    public static IChannelRepository provideChannelRepository(RepositoryModule instance,
            IChannelLocalRepository channelLocalRepository, UserSettingsApi3 userSettingsApi,
            PurchaseService purchaseService, UserManager userManager, TimeshiftRepository timeshift,
            MediaResourceOrchestrator mediaResourceOrchestrator, ILocalCache localCache,
            RemotePropertyReader remotePropertyReader) {
        // A null return from the module is turned into a NullPointerException with the given
        // message. Otherwise the module's repository is returned as is.
        return Objects.requireNonNull(instance.provideChannelRepository(channelLocalRepository, userSettingsApi, purchaseService, userManager, timeshift, mediaResourceOrchestrator, localCache, remotePropertyReader), "Cannot return null from a non-@Nullable @Provides method");
    }
}
