/*
 * get() resolves five dependencies and forwards them, with the module, to the static
 * provideRepository, which is the single place the module method is called. The providers are read
 * in the order database, series mapper, season mapper, episode mapper, matching the module's
 * parameter list, and every call to get() reads all of them again. A null from the module becomes
 * a NullPointerException with the fixed message. The factory stores no result, so whether
 * SeriesCache instances are shared is decided outside this class.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.EpisodeDto;
import tv.fenlebex.api.data.dto.SeasonDto;
import tv.fenlebex.api.data.dto.SeriesDto;
import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode;
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail;

/**
 * Provider of SeriesCache, assembled by DataModule.provideSeriesRepository from the
 * database and three mappers for series, season and episode. Each mapper's type parameters fix
 * which DTO, entity and serialization types it links, so swapping two mapper providers fails to
 * compile rather than at runtime.
 */
public final class EpisodeRepositoryFactory implements Provider<SeriesCache> {

    /**
     * Receiver of provideSeriesRepository; unlike the other fields it is not wrapped in a
     * Provider.
     */
    private final DataModule module;
    private final Provider<AppDatabase> databaseProvider;
    /**
     * Links SeriesDto, MovieDetails and ShowDetail; the season and episode mapper fields below
     * follow the same DTO, entity, serialization order.
     */
    private final Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesMapperProvider;
    private final Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonMapperProvider;
    private final Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeMapperProvider;

    public EpisodeRepositoryFactory(DataModule module,
                                    Provider<AppDatabase> databaseProvider,
                                    Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesMapperProvider,
                                    Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonMapperProvider,
                                    Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeMapperProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.seriesMapperProvider = seriesMapperProvider;
        this.seasonMapperProvider = seasonMapperProvider;
        this.episodeMapperProvider = episodeMapperProvider;
    }

    @Override
    public SeriesCache get() {
        // The provider calls are evaluated left to right; an exception from any of them propagates
        // before the module is called.
        return provideRepository(module, databaseProvider.get(), seriesMapperProvider.get(), seasonMapperProvider.get(), episodeMapperProvider.get());
    }

    public static EpisodeRepositoryFactory create(DataModule module,
                                                  Provider<AppDatabase> databaseProvider,
                                                  Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesMapperProvider,
                                                  Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonMapperProvider,
                                                  Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeMapperProvider) {
        return new EpisodeRepositoryFactory(module, databaseProvider, seriesMapperProvider, seasonMapperProvider, episodeMapperProvider);
    }

    public static SeriesCache provideRepository(DataModule module,
                                                          AppDatabase database,
                                                          EntityMapper<SeriesDto, MovieDetails, ShowDetail> seriesMapper,
                                                          EntityMapper<SeasonDto, SeasonEntity, SeasonDetail> seasonMapper,
                                                          EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode> episodeMapper) {
        // Exceptions thrown inside provideSeriesRepository propagate unchanged; only a null return
        // is converted by requireNonNull.
        return Objects.requireNonNull(module.provideSeriesRepository(database, seriesMapper, seasonMapper, episodeMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
