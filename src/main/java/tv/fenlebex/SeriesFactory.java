/*
 * Supplies the EntityMapper for SeriesDto, MovieDetails and ShowDetail straight from
 * MapperModule.provideSeriesMapper, which needs no other dependency. Its middle type argument is
 * MovieDetails, not Object as in the buy and dashboard mappers. A null from the module raises
 * NullPointerException with a fixed message.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.SeriesDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail;

public final class SeriesFactory implements Provider {
  private final MapperModule module;

  public SeriesFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<SeriesDto, MovieDetails, ShowDetail> get() {
    return provideSeries(module);
  }

  public static SeriesFactory create(MapperModule module) {
    return new SeriesFactory(module);
  }

  public static EntityMapper<SeriesDto, MovieDetails, ShowDetail> provideSeries(
      MapperModule module) {
    return Objects.requireNonNull(module.provideSeriesMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
