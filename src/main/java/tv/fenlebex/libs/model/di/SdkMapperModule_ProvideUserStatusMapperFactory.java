/*
 * Exposes SdkMapperModule's provideUserStatusMapper as a Provider of IUserStatusMapper. get calls
 * the static method, which asks the module and throws if it returns null.
 */
package tv.fenlebex.libs.model.di;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.model.user.userStatusMapper.IUserStatusMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SdkMapperModule_ProvideUserStatusMapperFactory implements Provider {
  // Every get call asks this same module instance for the mapper.
  private final SdkMapperModule module;

  public SdkMapperModule_ProvideUserStatusMapperFactory(SdkMapperModule module) {
    this.module = module;
  }

  @Override
  public IUserStatusMapper get() {
    return provideUserStatusMapper(module);
  }

  public static SdkMapperModule_ProvideUserStatusMapperFactory create(SdkMapperModule module) {
    return new SdkMapperModule_ProvideUserStatusMapperFactory(module);
  }

  public static IUserStatusMapper provideUserStatusMapper(SdkMapperModule instance) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Objects.requireNonNull(instance.provideUserStatusMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
