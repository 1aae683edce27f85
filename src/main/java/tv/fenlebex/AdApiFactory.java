/*
 * Supplies an AdApi on each get() by resolving a Retrofit from the injected provider and passing
 * it to the module's provideAdvertisementApi.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AdApiFactory implements Provider<AdApi> {
	private final NetworkModule module;

  private final Provider<Retrofit> settingsKeyProvider;

	public AdApiFactory(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
		this.module = module;
		this.settingsKeyProvider = settingsKeyProvider;
	}

	@Override
	public AdApi get() {
		return provideAdApi(module, settingsKeyProvider.get());
	}

	public static AdApiFactory create(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
		return new AdApiFactory(module, settingsKeyProvider);
	}

	public static AdApi provideAdApi(NetworkModule module, Retrofit settingsKey) {
		// A null from the module throws NullPointerException with this message at get(), rather
		// than later at first use.
		return Objects.requireNonNull(module.provideAdvertisementApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
	}
}
