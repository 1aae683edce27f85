/*
 * Supplies a ContentMediaApi on each get() by resolving a Retrofit and passing it to the module's
 * provideVodApi, whose result must be non-null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContentMediaApiFactory implements Provider<ContentMediaApi> {
	private final NetworkModule module;

  private final Provider<Retrofit> settingsKeyProvider;

	public ContentMediaApiFactory(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
		this.module = module;
		this.settingsKeyProvider = settingsKeyProvider;
	}

	@Override
	public ContentMediaApi get() {
		return provideContentMediaApi(module, settingsKeyProvider.get());
	}

	public static ContentMediaApiFactory create(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
		return new ContentMediaApiFactory(module, settingsKeyProvider);
	}

	public static ContentMediaApi provideContentMediaApi(NetworkModule module, Retrofit settingsKey) {
		// A null result throws NullPointerException here with this message, so callers of get()
		// never receive null.
		return Objects.requireNonNull(module.provideVodApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
	}
}
