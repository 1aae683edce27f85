/*
 * Assembles a ContentRepositoryImpl from an AppDatabase and three EntityMappers for series,
 * seasons and episodes. Each dependency sits behind its own Provider. get() resolves all four at
 * call time and hands them to the static newContentCache, which calls the constructor directly.
 * Every get() therefore yields a fresh repository, and whether the database or the mappers are
 * shared depends only on what the providers return.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.EpisodeDto;
import tv.fenlebex.api.data.dto.SeasonDto;
import tv.fenlebex.api.data.dto.SeriesDto;
import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode;
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail;

public final class ContentCacheFactory implements Provider {
  private final Provider<AppDatabase> databaseProvider;

  /**
   * Each mapper is typed over a dto-package type, a type from this package and a
   * serialization-package type; the season and episode mappers below follow the same three-part
   * pattern.
   */
  private final Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesApiProvider;

  private final Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonApiProvider;

  private final Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeApiProvider;

  public ContentCacheFactory(Provider<AppDatabase> databaseProvider,
      Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesApiProvider,
      Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonApiProvider,
      Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeApiProvider) {
    this.databaseProvider = databaseProvider;
    this.seriesApiProvider = seriesApiProvider;
    this.seasonApiProvider = seasonApiProvider;
    this.episodeApiProvider = episodeApiProvider;
  }

  @Override
  public ContentRepositoryImpl get() {
    // Providers are called in parameter order: database, series, season, episode. If one throws,
    // the later ones are not called and no repository is built.
    return newContentCache(databaseProvider.get(), seriesApiProvider.get(), seasonApiProvider.get(), episodeApiProvider.get());
  }

  public static ContentCacheFactory create(Provider<AppDatabase> databaseProvider,
      Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesApiProvider,
      Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonApiProvider,
      Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeApiProvider) {
    return new ContentCacheFactory(databaseProvider, seriesApiProvider, seasonApiProvider, episodeApiProvider);
  }

  /**
   * The four parameters have distinct generic types, so passing the season and episode mappers in
   * swapped order fails to compile rather than silently mixing them.
   */
  public static ContentRepositoryImpl newContentCache(AppDatabase database,
      EntityMapper<SeriesDto, MovieDetails, ShowDetail> seriesApiMapper,
      EntityMapper<SeasonDto, SeasonEntity, SeasonDetail> seasonApiMapper,
      EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode> episodeApiMapper) {
    return new ContentRepositoryImpl(database, seriesApiMapper, seasonApiMapper, episodeApiMapper);
  }
}
