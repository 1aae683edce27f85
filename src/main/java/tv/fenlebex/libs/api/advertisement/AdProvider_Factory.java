/*
 * Builds AdProvider objects directly through its constructor from an IFenlebexSDK and an
 * IAdMapper, with no module involved.
 */
package tv.fenlebex.libs.api.advertisement;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.model.ad.IAdMapper;

public final class AdProvider_Factory implements Provider {
  private final Provider<IFenlebexSDK> fenlebexSDKProvider;

  private final Provider<IAdMapper> iAdMapperProvider;

  public AdProvider_Factory(Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<IAdMapper> iAdMapperProvider) {  
    this.fenlebexSDKProvider = fenlebexSDKProvider;
    this.iAdMapperProvider = iAdMapperProvider;
  }

  @Override
  public AdProvider get() {  
    // Each call creates a new AdProvider and fetches both dependencies again.
    return new AdProvider(fenlebexSDKProvider.get(), iAdMapperProvider.get());
  }

  public static AdProvider_Factory create(Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<IAdMapper> iAdMapperProvider) {  
    return new AdProvider_Factory(fenlebexSDKProvider, iAdMapperProvider);
  }

  /**
   * Skips the providers for callers that already hold the dependencies. No null check is needed,
   * since a constructor cannot return null.
   */
  public static AdProvider newInstance(IFenlebexSDK fenlebexSDK, IAdMapper iAdMapper) {
    return new AdProvider(fenlebexSDK, iAdMapper);
  }
}
