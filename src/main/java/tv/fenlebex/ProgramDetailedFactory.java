/*
 * Supplies an EntityMapper between ProgramDetailedDto and ProgramItem, with Object as its middle
 * type, composed by the module from two narrower mappers. One handles ProgramDetailsDto and
 * MovieMetadata, the other SeriesProgramInfoDto and EpisodeInfo. Both sub-mappers are resolved on
 * every get() and handed to provideProgramDetailedMapper.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProgramDetailedDto;
import tv.fenlebex.api.data.dto.ProgramDetailsDto;
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem;

public final class ProgramDetailedFactory implements Provider<EntityMapper<ProgramDetailedDto, Object, ProgramItem>> {
	private final MapperModule module;

  /**
   * The field names end in IdProvider, but the static method receives these values as
   * programDetailsMapper and seriesProgramInfoMapper; the types match those parameters.
   */
  private final Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> programDetailsIdProvider;

  private final Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesProgramInfoIdProvider;

	public ProgramDetailedFactory(MapperModule module,
			Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> programDetailsIdProvider,
			Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesProgramInfoIdProvider) {
		this.module = module;
		this.programDetailsIdProvider = programDetailsIdProvider;
		this.seriesProgramInfoIdProvider = seriesProgramInfoIdProvider;
	}

	@Override
	public EntityMapper<ProgramDetailedDto, Object, ProgramItem> get() {
		// The details mapper is resolved before the series mapper, so a failure in the first
		// leaves the second provider uncalled.
		return provideProgramDetailed(module, programDetailsIdProvider.get(), seriesProgramInfoIdProvider.get());
	}

	public static ProgramDetailedFactory create(MapperModule module,
			Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> programDetailsIdProvider,
			Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesProgramInfoIdProvider) {
		return new ProgramDetailedFactory(module, programDetailsIdProvider, seriesProgramInfoIdProvider);
	}

	public static EntityMapper<ProgramDetailedDto, Object, ProgramItem> provideProgramDetailed(MapperModule module,
			EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata> programDetailsMapper,
			EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo> seriesProgramInfoMapper) {
		// The module gets the two mappers in a fixed order, details first. A null composite throws
		// NullPointerException with this message.
		return Objects.requireNonNull(module.provideProgramDetailedMapper(programDetailsMapper, seriesProgramInfoMapper), "Cannot return null from a non-@Nullable @Provides method");
	}
}
