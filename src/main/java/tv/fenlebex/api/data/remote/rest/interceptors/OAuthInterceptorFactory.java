/*
 * Creates OAuthInterceptor instances from three injected providers, resolving each provider again
 * on every get call.
 */
package tv.fenlebex.api.data.remote.rest.interceptors;

import javax.inject.Provider;

import tv.fenlebex.MessageDispatcher;
import tv.fenlebex.UserLocalRepository;

public final class OAuthInterceptorFactory implements Provider<OAuthInterceptor> {

  private final Provider<UserLocalRepository> authProvider;
  private final Provider<MessageDispatcher> eventBusProvider;
  private final Provider<String> userAgentProvider;

  public OAuthInterceptorFactory(Provider<UserLocalRepository> authProvider, Provider<MessageDispatcher> eventBusProvider, Provider<String> userAgentProvider) {
    this.authProvider = authProvider;
    this.eventBusProvider = eventBusProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public OAuthInterceptor get() {
    // Every call builds a new interceptor from freshly resolved values. Nothing is cached.
    return newInstance(authProvider.get(), eventBusProvider.get(), userAgentProvider.get());
  }

  public static OAuthInterceptorFactory create(Provider<UserLocalRepository> authProvider, Provider<MessageDispatcher> eventBusProvider, Provider<String> userAgentProvider) {
    return new OAuthInterceptorFactory(authProvider, eventBusProvider, userAgentProvider);
  }

  /**
   * Builds an interceptor directly from dependencies that are already resolved, without going
   * through providers.
   */
  public static OAuthInterceptor newInstance(UserLocalRepository sessionManager, MessageDispatcher eventBus, String userAgent) {
    return new OAuthInterceptor(sessionManager, eventBus, userAgent);
  }
}
