/*
 * Exposes SdkMapperModule's provideAdMapper as a Provider of IAdMapper. get delegates to the
 * static provideAdMapper, which calls the module and rejects a null result.
 */
package tv.fenlebex.libs.model.di;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.model.ad.IAdMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SdkMapperModule_ProvideAdMapperFactory implements Provider {
  private final SdkMapperModule module;

  public SdkMapperModule_ProvideAdMapperFactory(SdkMapperModule module) {
    this.module = module;
  }

  @Override
  public IAdMapper get() {
    return provideAdMapper(module);
  }

  public static SdkMapperModule_ProvideAdMapperFactory create(SdkMapperModule module) {
    return new SdkMapperModule_ProvideAdMapperFactory(module);
  }

  public static IAdMapper provideAdMapper(SdkMapperModule instance) {
    // Objects.requireNonNull throws NullPointerException carrying this message when the module
    // returns null, so get never yields a null mapper.
    return Objects.requireNonNull(instance.provideAdMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
