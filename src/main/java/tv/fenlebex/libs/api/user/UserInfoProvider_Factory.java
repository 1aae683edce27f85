/*
 * Builds UserInfoProvider objects for dependency injection. The factory holds three
 * javax.inject.Provider sources. On each get call it pulls an ApiManager, an IUserMapper and an
 * IFenlebexSDK from them and passes them, in that order, to the UserInfoProvider constructor.
 */
package tv.fenlebex.libs.api.user;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.ApiManager;
import tv.fenlebex.libs.model.user.userMapper.IUserMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserInfoProvider_Factory implements Provider {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<IUserMapper> userMapperProvider;

  private final Provider<IFenlebexSDK> fenlebexSDKProvider;

  public UserInfoProvider_Factory(Provider<ApiManager> apiManagerProvider,
      Provider<IUserMapper> userMapperProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.userMapperProvider = userMapperProvider;
    this.fenlebexSDKProvider = fenlebexSDKProvider;
  }

  @Override
  public UserInfoProvider get() {
    // All three providers are asked again on every call, and newInstance always constructs a new
    // UserInfoProvider. Whether the dependencies themselves are shared depends on what those
    // providers return.
    return newInstance(apiManagerProvider.get(), userMapperProvider.get(), fenlebexSDKProvider.get());
  }

  public static UserInfoProvider_Factory create(Provider<ApiManager> apiManagerProvider,
      Provider<IUserMapper> userMapperProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {
    return new UserInfoProvider_Factory(apiManagerProvider, userMapperProvider, fenlebexSDKProvider);
  }

  // Builds directly from dependencies the caller already holds, bypassing the providers; get uses
  // this same path.
  public static UserInfoProvider newInstance(ApiManager apiManager, IUserMapper userMapper,
      IFenlebexSDK FenlebexSDK) {
    return new UserInfoProvider(apiManager, userMapper, FenlebexSDK);
  }
}
