/*
 * Supplies DeviceProvider instances through javax.inject and leaves the ApiManager lookup until
 * get() runs. create gives a static entry point that takes a provider, and newInstance builds
 * directly from a resolved ApiManager.
 */
package tv.fenlebex.libs.api.device;

import javax.inject.Provider;

import tv.fenlebex.libs.api.ApiManager;

public final class DeviceProvider_Factory implements Provider<DeviceProvider> {
  private final Provider<ApiManager> apiManagerProvider;

  public DeviceProvider_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public DeviceProvider get() {
    // Nothing is cached here, so each get() yields a new DeviceProvider.
    return new DeviceProvider(apiManagerProvider.get());
  }

  public static DeviceProvider_Factory create(Provider<ApiManager> apiManagerProvider) {
    return new DeviceProvider_Factory(apiManagerProvider);
  }
  
  public static DeviceProvider newInstance(ApiManager apiManager) {
    return new DeviceProvider(apiManager);
  }
}
