/*
 * Supplies ConfigProvider instances through javax.inject. get() resolves the held ApiManager
 * provider only when it is called, and newInstance is for callers that already hold an ApiManager.
 */
package tv.fenlebex.libs.api.configuration;

import javax.inject.Provider;

import tv.fenlebex.libs.api.ApiManager;

public final class ConfigProvider_Factory implements Provider<ConfigProvider> {
  private final Provider<ApiManager> apiManagerProvider;

  public ConfigProvider_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ConfigProvider get() {
    // Nothing is cached here, so each call constructs a fresh ConfigProvider.
    return new ConfigProvider(apiManagerProvider.get());
  }

  public static ConfigProvider_Factory create(Provider<ApiManager> apiManagerProvider) {
    return new ConfigProvider_Factory(apiManagerProvider);
  }
  
  public static ConfigProvider newInstance(ApiManager apiManager) {
    return new ConfigProvider(apiManager);
  }
}
