/*
 * Supplies the channel category mapper from MapperModule.provideChannelCategoryMapper. It needs no
 * other dependencies, so get() simply asks the module again each time.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ChannelCategoryDto;

public final class ChannelCategoryIdFactory implements Provider {
  private final MapperModule component;

  public ChannelCategoryIdFactory(MapperModule component) {
    this.component = component;
  }

  /**
   * The third type argument is the serialization ChannelCategory, written fully qualified because
   * the unqualified ChannelCategory resolves to this package's type, used as the second argument.
   */
  public static EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory> provideChannelCategoryId(
      MapperModule instance) {
    return Objects.requireNonNull(instance.provideChannelCategoryMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory> get() {
    return provideChannelCategoryId(component);
  }

  public static ChannelCategoryIdFactory create(MapperModule component) {
    return new ChannelCategoryIdFactory(component);
  }
}
