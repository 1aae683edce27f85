/*
 * Supplies an AuthenticationRestApi on each get(). The Retrofit provider is resolved first, then
 * the module's provideAuthenticationApi turns it into the API, and a null result is rejected.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthenticationRestApiFactory implements Provider<AuthenticationRestApi> {
	private final NetworkModule module;

  private final Provider<Retrofit> settingsKeyProvider;

	public AuthenticationRestApiFactory(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
		this.module = module;
		this.settingsKeyProvider = settingsKeyProvider;
	}

	@Override
	public AuthenticationRestApi get() {
		return provideAuthenticationRestApi(module, settingsKeyProvider.get());
	}

	public static AuthenticationRestApiFactory create(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
		return new AuthenticationRestApiFactory(module, settingsKeyProvider);
	}

	public static AuthenticationRestApi provideAuthenticationRestApi(NetworkModule module, Retrofit settingsKey) {
		// Lets callers build the API without a factory instance, applying the same null check with
		// NullPointerException.
		return Objects.requireNonNull(module.provideAuthenticationApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
	}
}
