/*
 * Exposes SdkMapperModule's provideChannelMediaResourceMapper as a Provider of
 * IChannelMediaResourceMapper. get delegates to the static method, which calls the module and
 * refuses a null result.
 */
package tv.fenlebex.libs.model.di;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper.IChannelMediaResourceMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SdkMapperModule_ProvideChannelMediaResourceMapperFactory implements Provider {
  // Every get call asks this same module object, so whether a new mapper is made each time is
  // decided inside SdkMapperModule.
  private final SdkMapperModule module;

  public SdkMapperModule_ProvideChannelMediaResourceMapperFactory(SdkMapperModule module) {
    this.module = module;
  }

  @Override
  public IChannelMediaResourceMapper get() {
    return provideChannelMediaResourceMapper(module);
  }

  public static SdkMapperModule_ProvideChannelMediaResourceMapperFactory create(
      SdkMapperModule module) {
    return new SdkMapperModule_ProvideChannelMediaResourceMapperFactory(module);
  }

  public static IChannelMediaResourceMapper provideChannelMediaResourceMapper(
      SdkMapperModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Objects.requireNonNull(instance.provideChannelMediaResourceMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
