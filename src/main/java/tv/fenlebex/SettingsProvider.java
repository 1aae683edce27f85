/*
 * On every call, get() resolves a Retrofit from settingsKeyProvider and passes it through the
 * static provideSubscriptionRestApi. That method calls the module's provideSubscriptionApi and
 * throws NullPointerException on a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provider of the SubscriptionRestApi that NetworkModule builds from a Retrofit.
 */
public final class SettingsProvider implements Provider {
  private final NetworkModule module;

  /**
   * Supplies the Retrofit instance, which is the only input the module needs to build the API.
   */
  private final Provider<Retrofit> settingsKeyProvider;

  public SettingsProvider(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
    this.module = module;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  @Override
  public SubscriptionRestApi get() {
    return provideSubscriptionRestApi(module, settingsKeyProvider.get());
  }

  public static SettingsProvider create(NetworkModule module,
      Provider<Retrofit> settingsKeyProvider) {
    return new SettingsProvider(module, settingsKeyProvider);
  }

  public static SubscriptionRestApi provideSubscriptionRestApi(NetworkModule instance, Retrofit settingsKey) {
    return Objects.requireNonNull(instance.provideSubscriptionApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
