/*
 * Builds a NginxStreamMessagingClient from an OAuthInterceptor, a UserLocalRepository, a
 * SystemPropertyReader, a RemotePropertyReader and a SystemApi. create and the constructor store
 * the providers untouched. get() resolves all five in field order and hands them to
 * newNginxStreamMessagingClient, which invokes the client's constructor directly. No module is
 * involved, so the instances used can only be changed through the providers passed in.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.data.remote.rest.interceptors.OAuthInterceptor;

public final class NetworkConfigFactory implements Provider {
  private final Provider<OAuthInterceptor> interceptorProvider;

  private final Provider<UserLocalRepository> headersProvider;

  private final Provider<SystemPropertyReader> propertiesProvider;

  private final Provider<RemotePropertyReader> propertyStoreProvider;

  private final Provider<SystemApi> deviceInfoProvider;

  public NetworkConfigFactory(Provider<OAuthInterceptor> interceptorProvider,
      Provider<UserLocalRepository> headersProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<RemotePropertyReader> propertyStoreProvider,
      Provider<SystemApi> deviceInfoProvider) {
    this.interceptorProvider = interceptorProvider;
    this.headersProvider = headersProvider;
    this.propertiesProvider = propertiesProvider;
    this.propertyStoreProvider = propertyStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public NginxStreamMessagingClient get() {
    // Each provider is queried once per get(); whether that yields shared or separate instances
    // depends on the provider, not on this class.
    return newNginxStreamMessagingClient(interceptorProvider.get(), headersProvider.get(), propertiesProvider.get(), propertyStoreProvider.get(), deviceInfoProvider.get());
  }

  public static NetworkConfigFactory create(Provider<OAuthInterceptor> interceptorProvider,
      Provider<UserLocalRepository> headersProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<RemotePropertyReader> propertyStoreProvider,
      Provider<SystemApi> deviceInfoProvider) {
    return new NetworkConfigFactory(interceptorProvider, headersProvider, propertiesProvider, propertyStoreProvider, deviceInfoProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build the client without any providers;
   * arguments go to the constructor by position.
   */
  public static NginxStreamMessagingClient newNginxStreamMessagingClient(
      OAuthInterceptor interceptor, UserLocalRepository configs,
      SystemPropertyReader propertiesReader, RemotePropertyReader propertyStoreReader,
      SystemApi deviceInfo) {
    return new NginxStreamMessagingClient(interceptor, configs, propertiesReader, propertyStoreReader, deviceInfo);
  }
}
