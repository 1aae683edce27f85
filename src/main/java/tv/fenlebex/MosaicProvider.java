/*
 * Supplies the EntityMapper over MosaicDto, MediaInfo2 and Channel2 that MapperModule's
 * provideMosaicMapper returns. get() and the static provideMosaicRequest both call the module on
 * each call and turn a null result into NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.MosaicDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2;

public final class MosaicProvider implements Provider {
  private final MapperModule module;

  public MosaicProvider(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<MosaicDto, MediaInfo2, Channel2> get() {
    return provideMosaicRequest(module);
  }

  public static MosaicProvider create(MapperModule module) {
    return new MosaicProvider(module);
  }

  public static EntityMapper<MosaicDto, MediaInfo2, Channel2> provideMosaicRequest(
      MapperModule instance) {
    return Objects.requireNonNull(instance.provideMosaicMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
