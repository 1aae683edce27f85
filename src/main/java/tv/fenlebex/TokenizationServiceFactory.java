/*
 * Supplies an ITokenizationService on each get() by resolving a MediaSourceResolver and handing it
 * to the ServiceModule's provideTokenizationService. The module is the only other input.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.tokenization.ITokenizationService;

public final class TokenizationServiceFactory implements Provider<ITokenizationService> {
	private final ServiceModule module;

  private final Provider<MediaSourceResolver> mediaSourceResolverProvider;

	public TokenizationServiceFactory(ServiceModule module,
			Provider<MediaSourceResolver> mediaSourceResolverProvider) {
		this.module = module;
		this.mediaSourceResolverProvider = mediaSourceResolverProvider;
	}

	@Override
	public ITokenizationService get() {
		return provideTokenizationService(module, mediaSourceResolverProvider.get());
	}

	public static TokenizationServiceFactory create(ServiceModule module,
			Provider<MediaSourceResolver> mediaSourceResolverProvider) {
		return new TokenizationServiceFactory(module, mediaSourceResolverProvider);
	}

	public static ITokenizationService provideTokenizationService(ServiceModule module,
			MediaSourceResolver mediaSourceResolver) {
		// The factory path and direct static calls apply the same null check, so neither can yield
		// a null service. A null from the module throws NullPointerException here.
		return Objects.requireNonNull(module.provideTokenizationService(mediaSourceResolver), "Cannot return null from a non-@Nullable @Provides method");
	}
}
