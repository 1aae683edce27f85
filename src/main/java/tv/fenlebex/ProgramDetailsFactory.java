/*
 * Supplies the program-details entity mapper, typed on ProgramDetailsDto, ProgramInfo2 and
 * MovieMetadata. It asks MapperModule for it on each call and fails with NullPointerException when
 * the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProgramDetailsDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata;

public final class ProgramDetailsFactory implements Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> {
  private final MapperModule module;

  public ProgramDetailsFactory(MapperModule module) {
    super();
    this.module = module;
  }

  public static EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata> provideProgramDetails(MapperModule module) {
    return Objects.requireNonNull(module.provideProgramDetailsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata> get() {
    return ProgramDetailsFactory.provideProgramDetails(this.module);
  }

  /**
   * Stores only the module; the mapper is requested later, once per get().
   */
  public static ProgramDetailsFactory create(MapperModule module) {
    return new ProgramDetailsFactory(module);
  }
}
