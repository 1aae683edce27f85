/*
 * Supplies a ProgramRepositoryImpl by calling its constructor with seven dependencies: the local
 * cache, ProgramRepository, EpgRemoteRepository, channel repository, parental control manager,
 * user manager and remote property reader. It takes the same dependency types as
 * CacheModuleFactory but builds the object itself through newInstance() instead of asking a
 * module. get() resolves every provider on each call, so each call produces a new
 * ProgramRepositoryImpl.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;

public final class LocalRepositoryFactory implements Provider<ProgramRepositoryImpl> {
    private final Provider<ILocalCache> cacheProvider;

    private final Provider<ProgramRepository> eventProvider;

    private final Provider<EpgRemoteRepository> policyProvider;

    private final Provider<IChannelRepository> channelRepositoryProvider;

    private final Provider<ParentalControlManager> settingsProvider;

    private final Provider<UserManager> userProvider;

    private final Provider<RemotePropertyReader> propertiesProvider;

    public LocalRepositoryFactory(Provider<ILocalCache> cacheProvider, Provider<ProgramRepository> eventProvider, Provider<EpgRemoteRepository> policyProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<ParentalControlManager> settingsProvider, Provider<UserManager> userProvider, Provider<RemotePropertyReader> propertiesProvider) {
        this.cacheProvider = cacheProvider;
        this.eventProvider = eventProvider;
        this.policyProvider = policyProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.propertiesProvider = propertiesProvider;
    }

    @Override
    public ProgramRepositoryImpl get() {
        // Providers are resolved in constructor order. If one throws, construction stops before
        // the later providers are asked.
        return newInstance(this.cacheProvider.get(), this.eventProvider.get(), this.policyProvider.get(), this.channelRepositoryProvider.get(), this.settingsProvider.get(), this.userProvider.get(), this.propertiesProvider.get());
    }

    public static LocalRepositoryFactory create(Provider<ILocalCache> cacheProvider, Provider<ProgramRepository> eventProvider, Provider<EpgRemoteRepository> policyProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<ParentalControlManager> settingsProvider, Provider<UserManager> userProvider, Provider<RemotePropertyReader> propertiesProvider) {
        return new LocalRepositoryFactory(cacheProvider, eventProvider, policyProvider, channelRepositoryProvider, settingsProvider, userProvider, propertiesProvider);
    }

    /**
     * ProgramRepository and EpgRemoteRepository are passed as separate arguments in this order,
     * matching the ProgramRepositoryImpl constructor. The constructor cannot return null, so
     * unlike the module-based factories there is no null check.
     */
    public static ProgramRepositoryImpl newInstance(ILocalCache iLocalCache, ProgramRepository epgRepository, EpgRemoteRepository epgRepositoryFuture, IChannelRepository ichannelRepository, ParentalControlManager parentalSettings, UserManager userManager, RemotePropertyReader properties) {
        return new ProgramRepositoryImpl(iLocalCache, epgRepository, epgRepositoryFuture, ichannelRepository, parentalSettings, userManager, properties);
    }
}
