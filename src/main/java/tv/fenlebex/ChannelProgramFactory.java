/*
 * Assembles a SearchService from seven dependencies: recent searches, search data, local user
 * data, channels, the VOD API, parental control and a ProgramDto mapper. get() resolves one
 * instance from each provider and forwards them to provideChannelProgram, which calls the
 * SearchService constructor. create() is a plain constructor wrapper, and the static method serves
 * callers that already hold the instances. Because a fresh SearchService is constructed on every
 * get(), nothing here keeps one shared instance.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;

public final class ChannelProgramFactory implements Provider<SearchService> {
    private final Provider<RecentSearchStore> recentSearchStoreProvider;

    private final Provider<SearchRepository> searchRepositoryProvider;

    private final Provider<UserLocalRepository> walletProvider;

    private final Provider<IChannelRepository> channelRepositoryProvider;

    private final Provider<VodApi> vodApiProvider;

    private final Provider<ParentalControlManager> parentalControlManagerProvider;

    /**
     * Same three type arguments as the plain program mapper that ProgramFactory3 takes, so one
     * mapper binding can feed both.
     */
    private final Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programProvider;

    public ChannelProgramFactory(Provider<RecentSearchStore> provider, Provider<SearchRepository> repository, Provider<UserLocalRepository> local, Provider<IChannelRepository> channelRepository, Provider<VodApi> provider2, Provider<ParentalControlManager> provider3, Provider<EntityMapper<ProgramDto, Program, ProgramItem>> provider4) {
        this.recentSearchStoreProvider = provider;
        this.searchRepositoryProvider = repository;
        this.walletProvider = local;
        this.channelRepositoryProvider = channelRepository;
        this.vodApiProvider = provider2;
        this.parentalControlManagerProvider = provider3;
        this.programProvider = provider4;
    }

    @Override
    public SearchService get() {
        // Resolution runs left to right through the seven providers; any exception aborts before
        // construction.
        return provideChannelProgram(this.recentSearchStoreProvider.get(), this.searchRepositoryProvider.get(), this.walletProvider.get(), this.channelRepositoryProvider.get(), this.vodApiProvider.get(), this.parentalControlManagerProvider.get(), this.programProvider.get());
    }

    /**
     * Parameters are forwarded by position: local carries the IChannelRepository provider and
     * walletProvider the UserLocalRepository one.
     */
    public static ChannelProgramFactory create(Provider<RecentSearchStore> recentSearchStoreProvider, Provider<SearchRepository> repository, Provider<UserLocalRepository> walletProvider, Provider<IChannelRepository> local, Provider<VodApi> vodApiProvider, Provider<ParentalControlManager> parentalControlManagerProvider, Provider<EntityMapper<ProgramDto, Program, ProgramItem>> provider7) {
        return new ChannelProgramFactory(recentSearchStoreProvider, repository, walletProvider, local, vodApiProvider, parentalControlManagerProvider, provider7);
    }

    public static SearchService provideChannelProgram(RecentSearchStore recentSearchStore, SearchRepository searchRepository, UserLocalRepository userLocalRepository, IChannelRepository iChannelRepository, VodApi vodApi, ParentalControlManager parentalControlManager, EntityMapper<ProgramDto, Program, ProgramItem> mapper) {
        return new SearchService(recentSearchStore, searchRepository, userLocalRepository, iChannelRepository, vodApi, parentalControlManager, mapper);
    }
}
