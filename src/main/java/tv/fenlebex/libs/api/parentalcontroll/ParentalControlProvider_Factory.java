/*
 * Supplies ParentalControlProvider instances through javax.inject. The ApiManager provider is
 * stored at construction and queried only in get(), and newInstance builds directly from a
 * resolved ApiManager.
 */
package tv.fenlebex.libs.api.parentalcontroll;

import javax.inject.Provider;

import tv.fenlebex.libs.api.ApiManager;

public final class ParentalControlProvider_Factory implements Provider<ParentalControlProvider> {
  private final Provider<ApiManager> apiManagerProvider;

  public ParentalControlProvider_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ParentalControlProvider get() {
    // Nothing is cached here, so every call constructs a fresh ParentalControlProvider around the
    // ApiManager returned at that moment.
    return new ParentalControlProvider(apiManagerProvider.get());
  }

  public static ParentalControlProvider_Factory create(Provider<ApiManager> apiManagerProvider) {
    return new ParentalControlProvider_Factory(apiManagerProvider);
  }
  
  public static ParentalControlProvider newInstance(ApiManager apiManager) {
    return new ParentalControlProvider(apiManager);
  }
}
