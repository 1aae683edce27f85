/*
 * Assembles a ProgramRepository by handing a ProgramDao and four EntityMappers, each held behind
 * its own provider, to DataModule.provideProgramRepository. get() resolves the providers in a
 * fixed order: the DAO first, then the program, program details, series program and detailed
 * program mappers. It passes them in that same order. The static provideProgramRepository checks
 * that the module returned non-null before giving the repository back.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProgramDetailedDto;
import tv.fenlebex.api.data.dto.ProgramDetailsDto;
import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto;
import tv.fenlebex.api.data.local.database.dao.ProgramDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem;

public final class ProgramRepositoryFactory implements Provider {
  private final DataModule module;

  /**
   * The DAO is passed to the module first, ahead of all four mappers.
   */
  private final Provider<ProgramDao> programDaoProvider;

  /**
   * Maps between ProgramDto, Program and ProgramItem, and ProgramItem is also the third type of
   * the detailed mapper below.
   */
  private final Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programIdProvider;

  /**
   * Its type arguments are ProgramDetailsDto, ProgramInfo2 and MovieMetadata.
   */
  private final Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> programDetailsIdProvider;

  /**
   * Same type arguments as the mapper that SeriesProgramInfoIdFactory.get() returns.
   */
  private final Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesProgramIdProvider;

  /**
   * The middle type argument here is Object, unlike the program mapper that shares ProgramItem as
   * its last type.
   */
  private final Provider<EntityMapper<ProgramDetailedDto, Object, ProgramItem>> programDetailedIdProvider;

  public ProgramRepositoryFactory(DataModule module, Provider<ProgramDao> programDaoProvider,
      Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programIdProvider,
      Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> programDetailsIdProvider,
      Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesProgramIdProvider,
      Provider<EntityMapper<ProgramDetailedDto, Object, ProgramItem>> programDetailedIdProvider) {
    this.module = module;
    this.programDaoProvider = programDaoProvider;
    this.programIdProvider = programIdProvider;
    this.programDetailsIdProvider = programDetailsIdProvider;
    this.seriesProgramIdProvider = seriesProgramIdProvider;
    this.programDetailedIdProvider = programDetailedIdProvider;
  }

  @Override
  public ProgramRepository get() {
    // Five providers are read on each call, in field order, and if one throws, the ones after it
    // are not asked.
    return provideProgramRepository(module, programDaoProvider.get(), programIdProvider.get(), programDetailsIdProvider.get(), seriesProgramIdProvider.get(), programDetailedIdProvider.get());
  }

  public static ProgramRepositoryFactory create(DataModule module, Provider<ProgramDao> programDaoProvider,
      Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programIdProvider,
      Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> programDetailsIdProvider,
      Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesProgramIdProvider,
      Provider<EntityMapper<ProgramDetailedDto, Object, ProgramItem>> programDetailedIdProvider) {
    return new ProgramRepositoryFactory(module, programDaoProvider, programIdProvider, programDetailsIdProvider, seriesProgramIdProvider, programDetailedIdProvider);
  }

  public static ProgramRepository provideProgramRepository(DataModule instance, ProgramDao programDao,
      EntityMapper<ProgramDto, Program, ProgramItem> programId,
      EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata> programDetailsId,
      EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo> seriesProgramId,
      EntityMapper<ProgramDetailedDto, Object, ProgramItem> programDetailedId) {
    // All five arguments go to the module in the order received, and a null result throws a
    // NullPointerException with this message.
    return Objects.requireNonNull(instance.provideProgramRepository(programDao, programId, programDetailsId, seriesProgramId, programDetailedId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
