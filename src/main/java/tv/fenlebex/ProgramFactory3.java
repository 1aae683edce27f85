package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProgramDetailedDto;
import tv.fenlebex.api.data.dto.ProgramDetailsDto;
import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto;
import tv.fenlebex.api.data.local.database.dao.ProgramDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo2;
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata2;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem2;

/**
 * Builds a ProgramRepositoryImpl2 directly from a ProgramDao and four mappers with no module in
 * between, so the result needs no null check.
 */
public final class ProgramFactory3 implements Provider<ProgramRepositoryImpl2> {
    private final Provider<ProgramDao> programDaoProvider;

    private final Provider<Mapper<ProgramDto, Program, ProgramItem2>> programSerializerProvider;

    private final Provider<Mapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata2>> programDetailsSerializerProvider;

    private final Provider<Mapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo2>> seriesInfoSerializerProvider;

    private final Provider<Mapper<ProgramDetailedDto, Object, ProgramItem2>> detailedProgramSerializerProvider;

    /**
     * Fields keep the constructor's argument order, which is also the order provideProgram and the
     * ProgramRepositoryImpl2 constructor expect.
     */
    public ProgramFactory3(Provider<ProgramDao> programDaoProvider, Provider<Mapper<ProgramDto, Program, ProgramItem2>> programSerializerProvider, Provider<Mapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata2>> programDetailsSerializerProvider, Provider<Mapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo2>> seriesInfoSerializerProvider, Provider<Mapper<ProgramDetailedDto, Object, ProgramItem2>> detailedProgramSerializerProvider) {
        this.programDaoProvider = programDaoProvider;
        this.programSerializerProvider = programSerializerProvider;
        this.programDetailsSerializerProvider = programDetailsSerializerProvider;
        this.seriesInfoSerializerProvider = seriesInfoSerializerProvider;
        this.detailedProgramSerializerProvider = detailedProgramSerializerProvider;
    }

    @Override
    public ProgramRepositoryImpl2 get() {
        // The DAO is resolved first, then the mappers in field order. Every call yields a new
        // repository holding what those providers return at that time.
        return provideProgram(this.programDaoProvider.get(), this.programSerializerProvider.get(), this.programDetailsSerializerProvider.get(), this.seriesInfoSerializerProvider.get(), this.detailedProgramSerializerProvider.get());
    }

    public static ProgramFactory3 create(Provider<ProgramDao> page, Provider<Mapper<ProgramDto, Program, ProgramItem2>> programSerializer, Provider<Mapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata2>> serializer, Provider<Mapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo2>> serializer2, Provider<Mapper<ProgramDetailedDto, Object, ProgramItem2>> mapper) {
        return new ProgramFactory3(page, programSerializer, serializer, serializer2, mapper);
    }

    /**
     * The first and fourth mappers both target ProgramItem2; only their source types, ProgramDto
     * and ProgramDetailedDto, tell them apart. So mapper and mapper4 must stay in these positions.
     */
    public static ProgramRepositoryImpl2 provideProgram(ProgramDao programDao, Mapper<ProgramDto, Program, ProgramItem2> mapper, Mapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata2> mapper2, Mapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo2> mapper3, Mapper<ProgramDetailedDto, Object, ProgramItem2> mapper4) {
        return new ProgramRepositoryImpl2(programDao, mapper, mapper2, mapper3, mapper4);
    }
}
