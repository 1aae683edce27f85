/*
 * Builds a MessagingClient3 from an OAuthInterceptor, a UserLocalRepository, the system and remote
 * property readers and a SystemApi. get() resolves the five providers in that order. It forwards
 * them with the ApplicationModule to provideMessagingClient, which calls the module's method of
 * the same name and rejects null. The static method can also be used directly when the five values
 * are already at hand.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.data.remote.rest.interceptors.OAuthInterceptor;

public final class MessagingClientFactory implements Provider {
  private final ApplicationModule module;

  private final Provider<OAuthInterceptor> interceptorProvider;

  /**
   * Named cacheProvider but typed UserLocalRepository; it fills the module's second parameter.
   */
  private final Provider<UserLocalRepository> cacheProvider;

  /**
   * settingsProvider gives the system property reader and preferencesProvider gives the remote
   * one; their types differ, so swapping them in a call fails to compile.
   */
  private final Provider<SystemPropertyReader> settingsProvider;

  private final Provider<RemotePropertyReader> preferencesProvider;

  /**
   * deviceInfoProvider yields a SystemApi, not a DeviceInfo.
   */
  private final Provider<SystemApi> deviceInfoProvider;

  public MessagingClientFactory(ApplicationModule module,
      Provider<OAuthInterceptor> interceptorProvider,
      Provider<UserLocalRepository> cacheProvider,
      Provider<SystemPropertyReader> settingsProvider,
      Provider<RemotePropertyReader> preferencesProvider,
      Provider<SystemApi> deviceInfoProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public MessagingClient3 get() {
    return provideMessagingClient(module, interceptorProvider.get(), cacheProvider.get(), settingsProvider.get(), preferencesProvider.get(), deviceInfoProvider.get());
  }

  public static MessagingClientFactory create(ApplicationModule module,
      Provider<OAuthInterceptor> interceptorProvider,
      Provider<UserLocalRepository> cacheProvider,
      Provider<SystemPropertyReader> settingsProvider,
      Provider<RemotePropertyReader> preferencesProvider,
      Provider<SystemApi> deviceInfoProvider) {
    return new MessagingClientFactory(module, interceptorProvider, cacheProvider, settingsProvider, preferencesProvider, deviceInfoProvider);
  }

  public static MessagingClient3 provideMessagingClient(ApplicationModule instance,
      OAuthInterceptor interceptor, UserLocalRepository cache, SystemPropertyReader settings,
      RemotePropertyReader preferences, SystemApi deviceInfo) {
    return Objects.requireNonNull(instance.provideMessagingClient(interceptor, cache, settings, preferences, deviceInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
