/*
 * Builds a ContentSource through RepositoryModule.provideSeriesRepository from seven dependencies:
 * a SeriesCache, a ContentService, a UserManager and four EntityMappers covering series, seasons,
 * episodes and series info. Each dependency is held as a Provider. get() resolves all seven at
 * call time, in parameter order, and passes them with the module to the static
 * provideSeriesDetails. That static method is the one place the module is called, and it turns a
 * null result into a NullPointerException. Nothing is cached, so every get() asks the module
 * again.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.EpisodeDto;
import tv.fenlebex.api.data.dto.SeasonDto;
import tv.fenlebex.api.data.dto.SeriesDto;
import tv.fenlebex.api.data.dto.SeriesInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail;

public final class SeriesDetailsFactory implements Provider {
  private final RepositoryModule module;

  /**
   * The generic type, not the field name, decides which argument slot each provider fills:
   * configProvider supplies the SeriesCache and preferencesProvider the ContentService.
   */
  private final Provider<SeriesCache> configProvider;

  private final Provider<ContentService> preferencesProvider;

  private final Provider<UserManager> tokenStoreProvider;

  private final Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesApiProvider;

  private final Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonApiProvider;

  private final Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeApiProvider;

  /**
   * Unlike the other three mappers, this one uses Object as its middle type parameter.
   */
  private final Provider<EntityMapper<SeriesInfoDto, Object, SeriesInfo>> seriesInfoApiProvider;

  public SeriesDetailsFactory(RepositoryModule module, Provider<SeriesCache> configProvider,
      Provider<ContentService> preferencesProvider, Provider<UserManager> tokenStoreProvider,
      Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesApiProvider,
      Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonApiProvider,
      Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeApiProvider,
      Provider<EntityMapper<SeriesInfoDto, Object, SeriesInfo>> seriesInfoApiProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.seriesApiProvider = seriesApiProvider;
    this.seasonApiProvider = seasonApiProvider;
    this.episodeApiProvider = episodeApiProvider;
    this.seriesInfoApiProvider = seriesInfoApiProvider;
  }

  @Override
  public ContentSource get() {
    // Providers are evaluated left to right; if one throws, the ones after it are not called and
    // the module is never reached.
    return provideSeriesDetails(module, configProvider.get(), preferencesProvider.get(), tokenStoreProvider.get(), seriesApiProvider.get(), seasonApiProvider.get(), episodeApiProvider.get(), seriesInfoApiProvider.get());
  }

  public static SeriesDetailsFactory create(RepositoryModule module,
      Provider<SeriesCache> configProvider, Provider<ContentService> preferencesProvider,
      Provider<UserManager> tokenStoreProvider,
      Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesApiProvider,
      Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonApiProvider,
      Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeApiProvider,
      Provider<EntityMapper<SeriesInfoDto, Object, SeriesInfo>> seriesInfoApiProvider) {
    return new SeriesDetailsFactory(module, configProvider, preferencesProvider, tokenStoreProvider, seriesApiProvider, seasonApiProvider, episodeApiProvider, seriesInfoApiProvider);
  }

  /**
   * All seven parameters have distinct types, including the mappers' generic arguments, so a
   * misordered call fails to compile rather than silently mixing dependencies.
   */
  public static ContentSource provideSeriesDetails(RepositoryModule module,
      SeriesCache configStore, ContentService preferences, UserManager tokenStore,
      EntityMapper<SeriesDto, MovieDetails, ShowDetail> seriesApiMapper,
      EntityMapper<SeasonDto, SeasonEntity, SeasonDetail> seasonApiMapper,
      EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode> episodeApiMapper,
      EntityMapper<SeriesInfoDto, Object, SeriesInfo> seriesInfoApiMapper) {
    return Objects.requireNonNull(module.provideSeriesRepository(configStore, preferences, tokenStore, seriesApiMapper, seasonApiMapper, episodeApiMapper, seriesInfoApiMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
