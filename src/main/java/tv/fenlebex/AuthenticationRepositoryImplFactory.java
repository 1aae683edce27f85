/*
 * Builds AuthenticationRepositoryImpl instances from a SystemPropertyReader, an
 * AuthenticationLocalRepository and an AuthService. get() resolves each provider and hands the
 * results to the static provideAuthenticationRepositoryImpl, which calls the constructor directly,
 * with no module in between. create() only wraps the constructor.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class AuthenticationRepositoryImplFactory implements Provider {
  /**
   * The factory keeps the providers, not the values they return, so each get() reads them again.
   */
  private final Provider<SystemPropertyReader> propertiesProvider;

  private final Provider<AuthenticationLocalRepository> requestTokenStore2Provider;

  private final Provider<AuthService> authServiceProvider;

  public AuthenticationRepositoryImplFactory(Provider<SystemPropertyReader> propertiesProvider,
      Provider<AuthenticationLocalRepository> requestTokenStore2Provider, Provider<AuthService> authServiceProvider) {
    this.propertiesProvider = propertiesProvider;
    this.requestTokenStore2Provider = requestTokenStore2Provider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AuthenticationRepositoryImpl get() {
    // Providers are asked in order: property reader, AuthenticationLocalRepository, then AuthService. Each
    // get() builds a new AuthenticationRepositoryImpl; nothing is cached in this factory.
    return provideAuthenticationRepositoryImpl(propertiesProvider.get(), requestTokenStore2Provider.get(), authServiceProvider.get());
  }

  public static AuthenticationRepositoryImplFactory create(Provider<SystemPropertyReader> propertiesProvider,
      Provider<AuthenticationLocalRepository> requestTokenStore2Provider, Provider<AuthService> authServiceProvider) {
    return new AuthenticationRepositoryImplFactory(propertiesProvider, requestTokenStore2Provider, authServiceProvider);
  }

  /**
   * Unlike the module-backed factories, no requireNonNull wraps this, since a constructor call
   * cannot yield null.
   */
  public static AuthenticationRepositoryImpl provideAuthenticationRepositoryImpl(SystemPropertyReader properties,
      AuthenticationLocalRepository requestTokenStore2, AuthService authService) {
    return new AuthenticationRepositoryImpl(properties, requestTokenStore2, authService);
  }
}
