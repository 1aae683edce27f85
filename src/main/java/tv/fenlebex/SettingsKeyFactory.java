/*
 * An OkHttpClient and a SystemPropertyReader are fetched from providers on every get(). They are
 * passed, with the held NetworkModule, into provideSettingsKey, which calls the module and rejects
 * a null result. Nothing is cached, so each get() goes through the module again. The Retrofit
 * returned matches the provider type that ReminderApiFactory consumes.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

import retrofit2.Retrofit;

/**
 * Produces a Retrofit from NetworkModule's provideRetrofit, using an OkHttpClient and a
 * SystemPropertyReader.
 */
public final class SettingsKeyFactory implements Provider {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The same SystemPropertyReader type also feeds AuthenticationRepositoryImplFactory.
   */
  private final Provider<SystemPropertyReader> propertiesProvider;

  public SettingsKeyFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<SystemPropertyReader> propertiesProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before the property reader.
    return provideSettingsKey(module, okHttpClientProvider.get(), propertiesProvider.get());
  }

  public static SettingsKeyFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<SystemPropertyReader> propertiesProvider) {
    return new SettingsKeyFactory(module, okHttpClientProvider, propertiesProvider);
  }

  /**
   * The name says settings key, but the result is the Retrofit that provideRetrofit returns.
   */
  public static Retrofit provideSettingsKey(NetworkModule instance, OkHttpClient okHttpClient,
      SystemPropertyReader systemPropertyReader) {
    return Objects.requireNonNull(instance.provideRetrofit(okHttpClient, systemPropertyReader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
