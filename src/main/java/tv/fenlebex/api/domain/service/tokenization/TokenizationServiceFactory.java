/*
 * Supplies TokenizationServiceImpl objects. get() resolves a MediaSourceResolver from the stored
 * provider, and newInstance passes it to the TokenizationServiceImpl constructor.
 */
package tv.fenlebex.api.domain.service.tokenization;

import javax.inject.Provider;

import tv.fenlebex.MediaSourceResolver;

public final class TokenizationServiceFactory implements Provider {
    private final Provider<MediaSourceResolver> tokenizationSdkProvider;

    public TokenizationServiceFactory(Provider<MediaSourceResolver> tokenizationSdkProvider) {
        this.tokenizationSdkProvider = tokenizationSdkProvider;
    }

    @Override
    public TokenizationServiceImpl get() {
        return newInstance(tokenizationSdkProvider.get());
    }

    /**
     * Equivalent to the public constructor; the provider is only stored here and is first called
     * from get().
     */
    public static TokenizationServiceFactory create(Provider<MediaSourceResolver> tokenizationSdkProvider) {
        return new TokenizationServiceFactory(tokenizationSdkProvider);
    }

    public static TokenizationServiceImpl newInstance(MediaSourceResolver tokenizationSdk) {
        // Also callable directly with a resolver already in hand.
        return new TokenizationServiceImpl(tokenizationSdk);
    }
}
