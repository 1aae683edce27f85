/*
 * Supplies a UserInfoProvider by giving DataProviderManager.provideUserInfoProvider an ApiManager,
 * an IUserMapper and an IFenlebexSDK taken from their providers. Dependencies are looked up on
 * every get(), and the static provideUserInfoProvider null-checks the result. Nothing is cached
 * here, so whether instances are shared depends on the module and on the providers passed in.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.user.UserInfoProvider;
import tv.fenlebex.libs.model.user.userMapper.IUserMapper;

public final class DataProviderManager_ProvideUserInfoProviderFactory implements Provider {
  private final DataProviderManager module;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<IUserMapper> userMapperProvider;

  private final Provider<IFenlebexSDK> fenlebexSDKProvider;

  public DataProviderManager_ProvideUserInfoProviderFactory(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<IUserMapper> userMapperProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.userMapperProvider = userMapperProvider;
    this.fenlebexSDKProvider = fenlebexSDKProvider;
  }

  @Override
  public UserInfoProvider get() {
    // Resolution follows the argument list: ApiManager first, then the mapper, then the SDK.
    return provideUserInfoProvider(module, apiManagerProvider.get(), userMapperProvider.get(), fenlebexSDKProvider.get());
  }

  public static DataProviderManager_ProvideUserInfoProviderFactory create(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<IUserMapper> userMapperProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {
    return new DataProviderManager_ProvideUserInfoProviderFactory(module, apiManagerProvider, userMapperProvider, fenlebexSDKProvider);
  }

  public static UserInfoProvider provideUserInfoProvider(DataProviderManager instance, ApiManager apiManager, IUserMapper iUserMapper, IFenlebexSDK fenlebexSDK) {
    UserInfoProvider provider = instance.provideUserInfoProvider(apiManager, iUserMapper, fenlebexSDK);
    // A null here throws a NullPointerException, so a UserInfoProvider obtained through this
    // factory is never null.
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
