/*
 * Builds UserMapper objects by calling its constructor directly rather than through a module
 * method. get pulls an IUserGenderMapper and an IUserStatusMapper from the held providers and
 * passes them, in that order, to newInstance.
 */
package tv.fenlebex.libs.model.user.userMapper;

import javax.inject.Provider;

import tv.fenlebex.libs.model.user.userGenderMapper.IUserGenderMapper;
import tv.fenlebex.libs.model.user.userStatusMapper.IUserStatusMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserMapper_Factory implements Provider {
  private final Provider<IUserGenderMapper> userGenderMapperProvider;

  private final Provider<IUserStatusMapper> userStatusMapperProvider;

  public UserMapper_Factory(Provider<IUserGenderMapper> userGenderMapperProvider,
      Provider<IUserStatusMapper> userStatusMapperProvider) {
    this.userGenderMapperProvider = userGenderMapperProvider;
    this.userStatusMapperProvider = userStatusMapperProvider;
  }

  @Override
  public UserMapper get() {
    // Both providers are asked on every call, and each call constructs a new UserMapper.
    return newInstance(userGenderMapperProvider.get(), userStatusMapperProvider.get());
  }

  public static UserMapper_Factory create(Provider<IUserGenderMapper> userGenderMapperProvider,
      Provider<IUserStatusMapper> userStatusMapperProvider) {
    return new UserMapper_Factory(userGenderMapperProvider, userStatusMapperProvider);
  }

  // There is no null check here because the result comes straight from a constructor and cannot be
  // null.
  public static UserMapper newInstance(IUserGenderMapper userGenderMapper,
      IUserStatusMapper userStatusMapper) {
    return new UserMapper(userGenderMapper, userStatusMapper);
  }
}
