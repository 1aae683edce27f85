/*
 * Supplies MessagingProvider instances through javax.inject and resolves the stored ApiManager
 * provider only inside get(). newInstance skips the provider for callers that already hold an
 * ApiManager.
 */
package tv.fenlebex.libs.api.messaging;

import javax.inject.Provider;

import tv.fenlebex.libs.api.ApiManager;

public final class MessagingProvider_Factory implements Provider<MessagingProvider> {
  private final Provider<ApiManager> apiManagerProvider;

  public MessagingProvider_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public MessagingProvider get() {
    // Nothing is cached here, so each call yields a separate MessagingProvider.
    return new MessagingProvider(apiManagerProvider.get());
  }

  public static MessagingProvider_Factory create(Provider<ApiManager> apiManagerProvider) {
    return new MessagingProvider_Factory(apiManagerProvider);
  }
  
  public static MessagingProvider newInstance(ApiManager apiManager) {
    return new MessagingProvider(apiManager);
  }
}
