/*
 * Supplies a MediaSourceResolver by calling RepositoryModule.provideTokenizationRepository with a
 * MediaSourceTokenRepository and a MediaResourceApi2. get() resolves both providers, token
 * repository first, and passes them with the module to the static provideRepository, which rejects
 * a null result with a NullPointerException. create builds the factory from the module and the two
 * providers.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class SecondaryRepositoryFactory implements Provider<MediaSourceResolver> {

    private final RepositoryModule module;
    private final Provider<MediaSourceTokenRepository> tokenRepoProvider;
    private final Provider<MediaResourceApi2> resourceApiProvider;

    public SecondaryRepositoryFactory(RepositoryModule module,
                                      Provider<MediaSourceTokenRepository> tokenRepoProvider,
                                      Provider<MediaResourceApi2> resourceApiProvider) {
        this.module = module;
        this.tokenRepoProvider = tokenRepoProvider;
        this.resourceApiProvider = resourceApiProvider;
    }

    @Override
    public MediaSourceResolver get() {
        // Both dependencies are fetched again on each call, so the resolvers this factory returns
        // share nothing beyond what the providers themselves share.
        return provideRepository(module, tokenRepoProvider.get(), resourceApiProvider.get());
    }

    public static SecondaryRepositoryFactory create(RepositoryModule module,
                                                    Provider<MediaSourceTokenRepository> tokenRepoProvider,
                                                    Provider<MediaResourceApi2> resourceApiProvider) {
        return new SecondaryRepositoryFactory(module, tokenRepoProvider, resourceApiProvider);
    }

    public static MediaSourceResolver provideRepository(RepositoryModule module,
                                                        MediaSourceTokenRepository tokenRepo,
                                                        MediaResourceApi2 resourceApi) {
        return Objects.requireNonNull(module.provideTokenizationRepository(tokenRepo, resourceApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
