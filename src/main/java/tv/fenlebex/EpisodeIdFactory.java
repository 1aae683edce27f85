/*
 * Supplies the EntityMapper for EpisodeDto, EpisodeEntity and SeriesEpisode by calling
 * MapperModule.provideEpisodeMapper and rejecting a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.EpisodeDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode;

public final class EpisodeIdFactory implements Provider {
  private final MapperModule module;

  public EpisodeIdFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode> get() {
    // Takes no providers, and every call routes through the same module instance.
    return provideEpisodeId(module);
  }

  public static EpisodeIdFactory create(MapperModule module) {
    return new EpisodeIdFactory(module);
  }

  public static EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode> provideEpisodeId(
      MapperModule instance) {
    // A null mapper becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.provideEpisodeMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
