/*
 * Supplies the mapper typed on ProgramDto, Program and ProgramItem from
 * MapperModule.provideProgramMapper; this is the type ChannelGuideFactory expects from its
 * program-mapper provider.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem;

public final class ProgramFactory implements Provider<EntityMapper<ProgramDto, Program, ProgramItem>> {
  private final MapperModule module;

  public ProgramFactory(MapperModule module) {
    super();
    this.module = module;
  }

  /**
   * A null from the module raises NullPointerException here instead of reaching a consumer.
   */
  public static EntityMapper<ProgramDto, Program, ProgramItem> provideProgram(MapperModule module) {
    return Objects.requireNonNull(module.provideProgramMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<ProgramDto, Program, ProgramItem> get() {
    return ProgramFactory.provideProgram(this.module);
  }

  public static ProgramFactory create(MapperModule module) {
    return new ProgramFactory(module);
  }
}
