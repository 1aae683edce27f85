/*
 * Supplies the EntityMapper from SeriesInfoDto to SeriesInfo through
 * MapperModule.provideSeriesInfoMapper, which takes no arguments, so the factory keeps only the
 * module. get() calls the static provideSeriesInfo, which throws NullPointerException with a fixed
 * message when the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.SeriesInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo;

public final class SeriesInfoFactory implements Provider {
  private final MapperModule module;

  public SeriesInfoFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<SeriesInfoDto, Object, SeriesInfo> get() {
    return provideSeriesInfo(module);
  }

  public static SeriesInfoFactory create(MapperModule module) {
    return new SeriesInfoFactory(module);
  }

  public static EntityMapper<SeriesInfoDto, Object, SeriesInfo> provideSeriesInfo(MapperModule module) {
    return Objects.requireNonNull(module.provideSeriesInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
