/*
 * Exposes SdkMapperModule's provideVodMediaResourceMapper as a Provider of
 * IVodMediaResourceMapper. get routes through the static method, which calls the module and
 * refuses a null result.
 */
package tv.fenlebex.libs.model.di;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper.IVodMediaResourceMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SdkMapperModule_ProvideVodMediaResourceMapperFactory implements Provider {
  // The same module object serves every get call, so reuse of mapper instances is decided by
  // SdkMapperModule.
  private final SdkMapperModule module;

  public SdkMapperModule_ProvideVodMediaResourceMapperFactory(SdkMapperModule module) {
    this.module = module;
  }

  @Override
  public IVodMediaResourceMapper get() {
    return provideVodMediaResourceMapper(module);
  }

  public static SdkMapperModule_ProvideVodMediaResourceMapperFactory create(
      SdkMapperModule module) {
    return new SdkMapperModule_ProvideVodMediaResourceMapperFactory(module);
  }

  public static IVodMediaResourceMapper provideVodMediaResourceMapper(SdkMapperModule instance) {
    // requireNonNull turns a null from the module into a NullPointerException with this message.
    return Objects.requireNonNull(instance.provideVodMediaResourceMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
