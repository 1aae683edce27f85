/*
 * Exposes SdkMapperModule's provideUserGenderMapper as a Provider of IUserGenderMapper. get calls
 * the static method, which asks the module and throws if it returns null.
 */
package tv.fenlebex.libs.model.di;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.model.user.userGenderMapper.IUserGenderMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SdkMapperModule_ProvideUserGenderMapperFactory implements Provider {
  // Every get call asks this same module instance for the mapper.
  private final SdkMapperModule module;

  public SdkMapperModule_ProvideUserGenderMapperFactory(SdkMapperModule module) {
    this.module = module;
  }

  @Override
  public IUserGenderMapper get() {
    return provideUserGenderMapper(module);
  }

  public static SdkMapperModule_ProvideUserGenderMapperFactory create(SdkMapperModule module) {
    return new SdkMapperModule_ProvideUserGenderMapperFactory(module);
  }

  public static IUserGenderMapper provideUserGenderMapper(SdkMapperModule instance) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Objects.requireNonNull(instance.provideUserGenderMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
