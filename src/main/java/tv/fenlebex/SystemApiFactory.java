/*
 * Returns the SystemApi that the module builds from a Retrofit instance, rejecting a null result
 * with a NullPointerException so that get() never yields null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Passes the Retrofit resolved at each get() to NetworkModule.provideSystemApi. The module
 * object itself is fixed at construction.
 */
public final class SystemApiFactory implements Provider<SystemApi> {
  private final NetworkModule networkModule;

  /**
   * Supplies the Retrofit instance handed to the module; it is queried once per get().
   */
  private final Provider<Retrofit> settingsKeyProvider;

  public SystemApiFactory(NetworkModule networkModule, Provider<Retrofit> settingsKeyProvider) {
    this.networkModule = networkModule;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  @Override
  public SystemApi get() {
    return newInstance(networkModule, settingsKeyProvider.get());
  }

  public static SystemApiFactory create(
      NetworkModule networkModule, Provider<Retrofit> settingsKeyProvider) {
    return new SystemApiFactory(networkModule, settingsKeyProvider);
  }

  /**
   * Static path for callers that already hold a Retrofit; no Provider is consulted.
   */
  public static SystemApi newInstance(NetworkModule instance, Retrofit settingsKey) {
    return Objects.requireNonNull(
        instance.provideSystemApi(settingsKey),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
