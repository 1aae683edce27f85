/*
 * Builds a ProgramRepositoryImpl2 from a ProgramDao and four mappers covering plain programs,
 * program details, series info and detailed programs. get() resolves the DAO and then each mapper
 * from its provider, in that order, and hands them to provideProgram, which calls the constructor
 * directly. Two mappers share the ProgramItem target type but differ in source DTO and middle
 * type, so the compiler keeps them from being swapped. Every get() constructs a new repository;
 * sharing must be arranged by whoever holds this factory.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProgramDetailedDto;
import tv.fenlebex.api.data.dto.ProgramDetailsDto;
import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto;
import tv.fenlebex.api.data.local.database.dao.ProgramDao;

public final class ProgramFactory3 implements Provider<ProgramRepositoryImpl2> {
    /**
     * DAO passed straight through to the repository.
     */
    private final Provider<ProgramDao> programDaoProvider;

    private final Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programSerializerProvider;

    private final Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> programDetailsSerializerProvider;

    private final Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesInfoSerializerProvider;

    private final Provider<EntityMapper<ProgramDetailedDto, Object, ProgramItem>> detailedProgramSerializerProvider;

    public ProgramFactory3(Provider<ProgramDao> programDaoProvider, Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programSerializerProvider, Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> programDetailsSerializerProvider, Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesInfoSerializerProvider, Provider<EntityMapper<ProgramDetailedDto, Object, ProgramItem>> detailedProgramSerializerProvider) {
        this.programDaoProvider = programDaoProvider;
        this.programSerializerProvider = programSerializerProvider;
        this.programDetailsSerializerProvider = programDetailsSerializerProvider;
        this.seriesInfoSerializerProvider = seriesInfoSerializerProvider;
        this.detailedProgramSerializerProvider = detailedProgramSerializerProvider;
    }

    @Override
    public ProgramRepositoryImpl2 get() {
        // Providers are queried left to right; an exception from one leaves the remaining ones
        // unasked.
        return provideProgram(this.programDaoProvider.get(), this.programSerializerProvider.get(), this.programDetailsSerializerProvider.get(), this.seriesInfoSerializerProvider.get(), this.detailedProgramSerializerProvider.get());
    }

    /**
     * Parameters are forwarded by position; page carries the ProgramDao provider.
     */
    public static ProgramFactory3 create(Provider<ProgramDao> page, Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programSerializer, Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> serializer, Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> serializer2, Provider<EntityMapper<ProgramDetailedDto, Object, ProgramItem>> mapper) {
        return new ProgramFactory3(page, programSerializer, serializer, serializer2, mapper);
    }

    public static ProgramRepositoryImpl2 provideProgram(ProgramDao programDao, EntityMapper<ProgramDto, Program, ProgramItem> mapper, EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata> mapper2, EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo> mapper3, EntityMapper<ProgramDetailedDto, Object, ProgramItem> mapper4) {
        // No null check, since a constructor call cannot return null.
        return new ProgramRepositoryImpl2(programDao, mapper, mapper2, mapper3, mapper4);
    }
}
