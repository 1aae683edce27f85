/*
 * Supplies the EntityMapper between SeriesProgramInfoDto, ProgramInfo and EpisodeInfo from
 * MapperModule.provideSeriesProgramInfoMapper, with a null check.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.SeriesProgramInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo;

public final class SeriesProgramInfoIdFactory implements Provider {
  private final MapperModule module;

  public SeriesProgramInfoIdFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo> get() {
    // The return type matches the seriesProgramIdProvider slot in ProgramRepositoryFactory.
    return provideSeriesProgramInfoId(module);
  }

  public static SeriesProgramInfoIdFactory create(MapperModule module) {
    return new SeriesProgramInfoIdFactory(module);
  }

  public static EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo> provideSeriesProgramInfoId(
      MapperModule instance) {
    // A null mapper throws here with this message.
    return Objects.requireNonNull(instance.provideSeriesProgramInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
