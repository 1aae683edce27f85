package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies KeepAliveApi from NetworkModule.provideTokenizationApi, configured with a Retrofit.
 */
public final class EpgRepositoryFactory implements Provider<KeepAliveApi> {
  private final NetworkModule networkModule;

  private final Provider<Retrofit> settingsKeyProvider;

  public EpgRepositoryFactory(NetworkModule networkModule,
      Provider<Retrofit> settingsKeyProvider) {
    this.networkModule = networkModule;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  @Override
  public KeepAliveApi get() {
    return provideEpgRepository(networkModule, settingsKeyProvider.get());
  }

  public static EpgRepositoryFactory create(NetworkModule networkModule,
      Provider<Retrofit> settingsKeyProvider) {
    return new EpgRepositoryFactory(networkModule, settingsKeyProvider);
  }

  public static KeepAliveApi provideEpgRepository(
      NetworkModule instance, Retrofit settingsKey) {
    // Retrofit is fetched on each call, and a null API from the module throws
    // NullPointerException.
    return Objects.requireNonNull(instance.provideTokenizationApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
