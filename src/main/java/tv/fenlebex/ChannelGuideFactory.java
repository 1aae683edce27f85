/*
 * Resolves seven collaborators from providers on each get() and hands them, with a module fixed at
 * construction, to one module call whose non-null result becomes the SearchRepository3. No state
 * is kept besides the module and the providers, so get() may be called repeatedly. Each call
 * re-resolves all seven providers in field order before the module is invoked. A null result from
 * the module is rejected with a NullPointerException carrying the standard @Provides message.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem;

/**
 * Produces a SearchRepository3 through RepositoryModule.provideSearchRepository. It passes
 * the recent-search, search, user, channel, VOD, parental-control and program-mapper dependencies.
 */
public final class ChannelGuideFactory implements Provider<SearchRepository3> {
  private final RepositoryModule module;
  private final Provider<RecentSearchStore> recentSearchStoreProvider;
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<UserLocalRepository> userLocalRepositoryProvider;
  private final Provider<IChannelRepository> channelRepositoryProvider;
  private final Provider<VodApi> vodApiProvider;
  private final Provider<ParentalControlManager> parentalControlManagerProvider;
  /**
   * Mapper typed on ProgramDto, Program and ProgramItem; ProgramFactory provides exactly this
   * type, so it can serve as this provider.
   */
  private final Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programMapperProvider;

  public ChannelGuideFactory(RepositoryModule module, Provider<RecentSearchStore> recentSearchStoreProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<UserLocalRepository> userLocalRepositoryProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<VodApi> vodApiProvider, Provider<ParentalControlManager> parentalControlManagerProvider, Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programMapperProvider) {
    super();
    this.module = module;
    this.recentSearchStoreProvider = recentSearchStoreProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.userLocalRepositoryProvider = userLocalRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.vodApiProvider = vodApiProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
    this.programMapperProvider = programMapperProvider;
  }

  @Override
  public SearchRepository3 get() {
    // All seven providers are resolved before the module runs, so an exception from any of them
    // aborts the call before provideSearchRepository is reached.
    return ChannelGuideFactory.provideChannelGuide(this.module, this.recentSearchStoreProvider.get(), this.searchRepositoryProvider.get(), this.userLocalRepositoryProvider.get(), this.channelRepositoryProvider.get(), this.vodApiProvider.get(), this.parentalControlManagerProvider.get(), this.programMapperProvider.get());
  }

  /**
   * Equivalent to the constructor: it only stores references and resolves nothing.
   */
  public static ChannelGuideFactory create(RepositoryModule module, Provider<RecentSearchStore> recentSearchStoreProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<UserLocalRepository> userLocalRepositoryProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<VodApi> vodApiProvider, Provider<ParentalControlManager> parentalControlManagerProvider, Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programMapperProvider) {
    return new ChannelGuideFactory(module, recentSearchStoreProvider, searchRepositoryProvider, userLocalRepositoryProvider, channelRepositoryProvider, vodApiProvider, parentalControlManagerProvider, programMapperProvider);
  }

  /**
   * Static entry point for callers that hold concrete instances. It applies the same null check as
   * get(), because get() routes through it.
   */
  public static SearchRepository3 provideChannelGuide(RepositoryModule module, RecentSearchStore recentSearchStore, SearchRepository searchRepository, UserLocalRepository userLocalRepository, IChannelRepository channelRepository, VodApi vodApi, ParentalControlManager parentalControlManager, EntityMapper<ProgramDto, Program, ProgramItem> programMapper) {
    return Objects.requireNonNull(module.provideSearchRepository(recentSearchStore, searchRepository, userLocalRepository, channelRepository, vodApi, parentalControlManager, programMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
