/*
 * Builds an AuthenticationService by passing a SystemPropertyReader, an
 * AuthenticationLocalRepository and an AuthService to
 * RepositoryModule.provideAuthenticationRepository. get() resolves the three providers in that
 * order on every call and forwards them, with the module, to the static provideRepository, which
 * holds the module call and the requireNonNull check. create builds the factory from the same four
 * references, and the factory itself keeps no result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class RepositoryFactory implements Provider<AuthenticationService> {

    private final RepositoryModule module;
    private final Provider<SystemPropertyReader> propertyReaderProvider;
    private final Provider<AuthenticationLocalRepository> tokenStoreProvider;
    private final Provider<AuthService> authHelperProvider;

    public RepositoryFactory(RepositoryModule module,
                             Provider<SystemPropertyReader> propertyReaderProvider,
                             Provider<AuthenticationLocalRepository> tokenStoreProvider,
                             Provider<AuthService> authHelperProvider) {
        this.module = module;
        this.propertyReaderProvider = propertyReaderProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.authHelperProvider = authHelperProvider;
    }

    @Override
    public AuthenticationService get() {
        // If any provider throws, the later providers are not called and the module is not
        // invoked.
        return provideRepository(module, propertyReaderProvider.get(), tokenStoreProvider.get(), authHelperProvider.get());
    }

    public static RepositoryFactory create(RepositoryModule module,
                                           Provider<SystemPropertyReader> propertyReaderProvider,
                                           Provider<AuthenticationLocalRepository> tokenStoreProvider,
                                           Provider<AuthService> authHelperProvider) {
        return new RepositoryFactory(module, propertyReaderProvider, tokenStoreProvider, authHelperProvider);
    }

    public static AuthenticationService provideRepository(RepositoryModule module,
                                                          SystemPropertyReader propertyReader,
                                                          AuthenticationLocalRepository tokenStore,
                                                          AuthService authHelper) {
        // Only a null return is converted to NullPointerException; exceptions raised inside the
        // module pass through.
        return Objects.requireNonNull(module.provideAuthenticationRepository(propertyReader, tokenStore, authHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
