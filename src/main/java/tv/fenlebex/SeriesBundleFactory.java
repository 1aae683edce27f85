/*
 * Builds a SeriesRepositoryImpl from a series cache, a content service, the user manager and four
 * entity mappers for series, seasons, episodes and series info. The constructor only stores
 * providers. get() resolves each of the seven in turn and passes them to newSeriesBundle, which
 * calls the SeriesRepositoryImpl constructor directly. Each get() thus returns a new repository,
 * and neither the arguments nor the result are null-checked.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.EpisodeDto;
import tv.fenlebex.api.data.dto.SeasonDto;
import tv.fenlebex.api.data.dto.SeriesDto;
import tv.fenlebex.api.data.dto.SeriesInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail;

public final class SeriesBundleFactory implements Provider<SeriesRepositoryImpl> {
  private final Provider<SeriesCache> seriesCacheProvider;
  private final Provider<ContentService> contentServiceProvider;
  private final Provider<UserManager> userManagerProvider;
  /**
   * Yields the series mapper, typed on SeriesDto, MovieDetails and ShowDetail; it is passed to
   * newSeriesBundle as seriesMapper.
   */
  private final Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesProvider;
  private final Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonProvider;
  private final Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeProvider;
  /**
   * Yields the series-info mapper, typed on SeriesInfoDto, Object and SeriesInfo; it fills the
   * last constructor argument.
   */
  private final Provider<EntityMapper<SeriesInfoDto, Object, SeriesInfo>> info;

  public SeriesBundleFactory(Provider<SeriesCache> seriesCacheProvider, Provider<ContentService> contentServiceProvider, Provider<UserManager> userManagerProvider, Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesProvider, Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonProvider, Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeProvider, Provider<EntityMapper<SeriesInfoDto, Object, SeriesInfo>> info) {
    super();
    this.seriesCacheProvider = seriesCacheProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.seriesProvider = seriesProvider;
    this.seasonProvider = seasonProvider;
    this.episodeProvider = episodeProvider;
    this.info = info;
  }

  @Override
  public SeriesRepositoryImpl get() {
    // The seven values are taken from their providers left to right, in the same order as the
    // SeriesRepositoryImpl parameters. The four mapper types all differ, so a misplaced argument
    // fails to compile.
    return SeriesBundleFactory.newSeriesBundle(this.seriesCacheProvider.get(), this.contentServiceProvider.get(), this.userManagerProvider.get(), this.seriesProvider.get(), this.seasonProvider.get(), this.episodeProvider.get(), this.info.get());
  }

  public static SeriesBundleFactory create(Provider<SeriesCache> seriesCacheProvider, Provider<ContentService> contentServiceProvider, Provider<UserManager> userManagerProvider, Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesProvider, Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonProvider, Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeProvider, Provider<EntityMapper<SeriesInfoDto, Object, SeriesInfo>> info) {
    return new SeriesBundleFactory(seriesCacheProvider, contentServiceProvider, userManagerProvider, seriesProvider, seasonProvider, episodeProvider, info);
  }

  /**
   * Static so that a caller holding the seven instances can build the repository without
   * providers.
   */
  public static SeriesRepositoryImpl newSeriesBundle(SeriesCache seriesCache, ContentService contentService, UserManager userManager, EntityMapper<SeriesDto, MovieDetails, ShowDetail> seriesMapper, EntityMapper<SeasonDto, SeasonEntity, SeasonDetail> seasonMapper, EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode> episodeMapper, EntityMapper<SeriesInfoDto, Object, SeriesInfo> seriesInfoMapper) {
    return new SeriesRepositoryImpl(seriesCache, contentService, userManager, seriesMapper, seasonMapper, episodeMapper, seriesInfoMapper);
  }
}
