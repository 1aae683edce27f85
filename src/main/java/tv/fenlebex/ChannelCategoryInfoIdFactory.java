/*
 * Supplies the mapper typed over ChannelCategoryDto, ChannelCategory and ChannelCategoryInfoDto by
 * calling MapperModule.provideChannelCategoryInfoMapper each time get() runs.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ChannelCategoryDto;
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto;

public final class ChannelCategoryInfoIdFactory implements Provider {
  private final MapperModule component;

  public ChannelCategoryInfoIdFactory(MapperModule component) {
    this.component = component;
  }

  public static EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto> provideChannelCategoryInfoId(
      MapperModule instance) {
    // This differs from ChannelCategoryIdFactory only in its third type argument; a null from the
    // module becomes a NullPointerException here.
    return Objects.requireNonNull(instance.provideChannelCategoryInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto> get() {
    return provideChannelCategoryInfoId(component);
  }

  public static ChannelCategoryInfoIdFactory create(MapperModule component) {
    return new ChannelCategoryInfoIdFactory(component);
  }
}
