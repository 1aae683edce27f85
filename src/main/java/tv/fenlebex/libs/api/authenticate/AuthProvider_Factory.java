/*
 * Creates AuthProvider objects by calling its constructor with an ApiManager, an IUserMapper and
 * an IFenlebexSDK, each resolved from its provider on every get().
 */
package tv.fenlebex.libs.api.authenticate;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.ApiManager;
import tv.fenlebex.libs.model.user.userMapper.IUserMapper;

public final class AuthProvider_Factory implements Provider {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<IUserMapper> userMapperProvider;

  private final Provider<IFenlebexSDK> fenlebexSDKProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public AuthProvider_Factory(Provider<ApiManager> apiManagerProvider, Provider<IUserMapper> userMapperProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {  
    this.apiManagerProvider = apiManagerProvider;
    this.userMapperProvider = userMapperProvider;
    this.fenlebexSDKProvider = fenlebexSDKProvider;
  }

  @Override
  public AuthProvider get() {  
    // Returns a new AuthProvider on each call, fetching dependencies in the order ApiManager,
    // mapper, SDK.
    return new AuthProvider(apiManagerProvider.get(), userMapperProvider.get(), fenlebexSDKProvider.get());
  }

  public static AuthProvider_Factory create(Provider<ApiManager> apiManagerProvider, Provider<IUserMapper> userMapperProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {  
    return new AuthProvider_Factory(apiManagerProvider, userMapperProvider, fenlebexSDKProvider);
  }

  /**
   * Same construction as get(), but it takes ready dependencies instead of providers.
   */
  public static AuthProvider newInstance(ApiManager apiManager, IUserMapper iUserMapper, IFenlebexSDK fenlebexSDK) {
    return new AuthProvider(apiManager, iUserMapper, fenlebexSDK);
  }
}
