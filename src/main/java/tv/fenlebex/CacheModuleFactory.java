/*
 * Supplies a ProgramRepository3 by handing seven dependencies to
 * RepositoryModule.provideEpgRepository. The factory holds the module object and one javax.inject
 * Provider for each dependency. get() resolves every provider and passes the results to the static
 * provide(), which forwards them to the module and rejects a null result. create() only wraps the
 * constructor. provide() can also be called directly with objects the caller already holds,
 * without going through the providers.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;

public final class CacheModuleFactory implements Provider<ProgramRepository3> {
    /**
     * The module whose provideEpgRepository builds the result. It is held as a plain instance
     * rather than a provider, so one module object serves every get().
     */
    private final RepositoryModule module;

    private final Provider<ILocalCache> cacheProvider;

    private final Provider<ProgramRepository> eventProvider;

    private final Provider<EpgRemoteRepository> policyProvider;

    private final Provider<IChannelRepository> channelRepositoryProvider;

    private final Provider<ParentalControlManager> settingsProvider;

    private final Provider<UserManager> userProvider;

    private final Provider<RemotePropertyReader> propertiesProvider;

    public CacheModuleFactory(RepositoryModule repositoryModule, Provider<ILocalCache> cacheProvider, Provider<ProgramRepository> eventProvider, Provider<EpgRemoteRepository> policyProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<ParentalControlManager> settingsProvider, Provider<UserManager> userProvider, Provider<RemotePropertyReader> propertiesProvider) {
        this.module = repositoryModule;
        this.cacheProvider = cacheProvider;
        this.eventProvider = eventProvider;
        this.policyProvider = policyProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.propertiesProvider = propertiesProvider;
    }

    @Override
    public ProgramRepository3 get() {
        // Each call asks every provider again, in argument order from cache to properties. Any
        // reuse or scoping of these objects is therefore decided by the providers, not by this
        // factory. A provider that throws stops the call before the later providers are asked.
        return provide(this.module, this.cacheProvider.get(), this.eventProvider.get(), this.policyProvider.get(), this.channelRepositoryProvider.get(), this.settingsProvider.get(), this.userProvider.get(), this.propertiesProvider.get());
    }

    public static CacheModuleFactory create(RepositoryModule repositoryModule, Provider<ILocalCache> cacheProvider, Provider<ProgramRepository> eventProvider, Provider<EpgRemoteRepository> policyProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<ParentalControlManager> settingsProvider, Provider<UserManager> userProvider, Provider<RemotePropertyReader> propertiesProvider) {
        return new CacheModuleFactory(repositoryModule, cacheProvider, eventProvider, policyProvider, channelRepositoryProvider, settingsProvider, userProvider, propertiesProvider);
    }

    public static ProgramRepository3 provide(RepositoryModule repositoryModule, ILocalCache iLocalCache, ProgramRepository programRepository, EpgRemoteRepository epgRepositoryFuture, IChannelRepository localChannelRepository, ParentalControlManager parentalSettings, UserManager userManager, RemotePropertyReader properties) {
        // Objects.requireNonNull turns a null return from the module into a NullPointerException
        // with this message, so get() never hands out null.
        return Objects.requireNonNull(repositoryModule.provideEpgRepository(iLocalCache, programRepository, epgRepositoryFuture, localChannelRepository, parentalSettings, userManager, properties), "Cannot return null from a non-@Nullable @Provides method");
    }
}
