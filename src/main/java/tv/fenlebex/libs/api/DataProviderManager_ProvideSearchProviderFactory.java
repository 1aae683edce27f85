/*
 * Supplies a SearchProvider by collecting an ApiManager, a UserInfoProvider, a ChannelInfoProvider
 * and an IFenlebexSDK from their providers and passing them to
 * DataProviderManager.provideSearchProvider. The fields hold only providers, so the dependencies
 * are resolved at each get(), not at construction. The static provideSearchProvider adds a null
 * check and can also be called directly with ready objects.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.info.ChannelInfoProvider;
import tv.fenlebex.libs.api.search.SearchProvider;
import tv.fenlebex.libs.api.user.UserInfoProvider;

public final class DataProviderManager_ProvideSearchProviderFactory implements Provider {
  private final DataProviderManager module;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<ChannelInfoProvider> channelInfoProvider;

  private final Provider<IFenlebexSDK> fenlebexSDKProvider;

  /**
   * Stores the providers unchanged and calls none of them, so building the factory does not
   * trigger creation of any dependency.
   */
  public DataProviderManager_ProvideSearchProviderFactory(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<UserInfoProvider> userInfoProvider, Provider<ChannelInfoProvider> channelInfoProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.userInfoProvider = userInfoProvider;
    this.channelInfoProvider = channelInfoProvider;
    this.fenlebexSDKProvider = fenlebexSDKProvider;
  }

  @Override
  public SearchProvider get() {
    // Each of the four providers is queried once per call. An exception from any of them
    // propagates before the module is reached.
    return provideSearchProvider(module, apiManagerProvider.get(), userInfoProvider.get(), channelInfoProvider.get(), fenlebexSDKProvider.get());
  }

  public static DataProviderManager_ProvideSearchProviderFactory create(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<UserInfoProvider> userInfoProvider, Provider<ChannelInfoProvider> channelInfoProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {
    return new DataProviderManager_ProvideSearchProviderFactory(module, apiManagerProvider, userInfoProvider, channelInfoProvider, fenlebexSDKProvider);
  }

  public static SearchProvider provideSearchProvider(DataProviderManager instance, ApiManager apiManager, UserInfoProvider userInfoProvider, ChannelInfoProvider channelInfoProvider, IFenlebexSDK fenlebexSDK) {
    SearchProvider provider = instance.provideSearchProvider(apiManager, userInfoProvider, channelInfoProvider, fenlebexSDK);
    // A null from the module becomes a NullPointerException here, so callers of get() never
    // receive null.
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
