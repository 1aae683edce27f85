/*
 * Supplies a ProgramDetailedMapper built from two EntityMappers. One maps ProgramDetailsDto
 * through ProgramInfo2 to MovieMetadata; the other maps SeriesProgramInfoDto through ProgramInfo
 * to EpisodeInfo. get() resolves both providers, and newInstance() passes them to the constructor,
 * movie mapper first, then series mapper.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProgramDetailsDto;
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata;

public final class ProgramDetailsFactory2 implements Provider<ProgramDetailedMapper> {
    private final Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> detailsProvider;

    private final Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesInfoProvider;

    public ProgramDetailsFactory2(Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> detailsProvider, Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesInfoProvider) {
        this.detailsProvider = detailsProvider;
        this.seriesInfoProvider = seriesInfoProvider;
    }

    @Override
    public ProgramDetailedMapper get() {
        return newInstance(this.detailsProvider.get(), this.seriesInfoProvider.get());
    }

    public static ProgramDetailsFactory2 create(Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> detailsProvider, Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesInfoProvider) {
        return new ProgramDetailsFactory2(detailsProvider, seriesInfoProvider);
    }

    public static ProgramDetailedMapper newInstance(EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata> movieMapper, EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo> seriesMapper) {
        // A new mapper is constructed on each call. A constructor never returns null, so no null
        // check follows.
        return new ProgramDetailedMapper(movieMapper, seriesMapper);
    }
}
