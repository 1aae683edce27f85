/*
 * Supplies IUserMapper instances built by SdkMapperModule.provideUserMapper from a gender mapper
 * and a status mapper. get first pulls an IUserGenderMapper, then an IUserStatusMapper, from the
 * held providers. It passes both, with the module, to the static provideUserMapper, which throws
 * NullPointerException if the module returns null.
 */
package tv.fenlebex.libs.model.di;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.model.user.userGenderMapper.IUserGenderMapper;
import tv.fenlebex.libs.model.user.userMapper.IUserMapper;
import tv.fenlebex.libs.model.user.userStatusMapper.IUserStatusMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SdkMapperModule_ProvideUserMapperFactory implements Provider {
  private final SdkMapperModule module;

  private final Provider<IUserGenderMapper> userGenderMapperProvider;

  private final Provider<IUserStatusMapper> userStatusMapperProvider;

  // The two providers supply provideUserMapper's arguments; the module supplies the method itself.
  public SdkMapperModule_ProvideUserMapperFactory(SdkMapperModule module,
      Provider<IUserGenderMapper> userGenderMapperProvider,
      Provider<IUserStatusMapper> userStatusMapperProvider) {
    this.module = module;
    this.userGenderMapperProvider = userGenderMapperProvider;
    this.userStatusMapperProvider = userStatusMapperProvider;
  }

  @Override
  public IUserMapper get() {
    // Both providers are queried on every call, so the mappers handed to the module are whatever
    // those providers return at that moment.
    return provideUserMapper(module, userGenderMapperProvider.get(), userStatusMapperProvider.get());
  }

  public static SdkMapperModule_ProvideUserMapperFactory create(SdkMapperModule module,
      Provider<IUserGenderMapper> userGenderMapperProvider,
      Provider<IUserStatusMapper> userStatusMapperProvider) {
    return new SdkMapperModule_ProvideUserMapperFactory(module, userGenderMapperProvider, userStatusMapperProvider);
  }

  public static IUserMapper provideUserMapper(SdkMapperModule instance,
      IUserGenderMapper userGenderMapper, IUserStatusMapper userStatusMapper) {
    // Arguments keep the module method's order: gender mapper first, status mapper second.
    return Objects.requireNonNull(instance.provideUserMapper(userGenderMapper, userStatusMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
