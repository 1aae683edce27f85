/*
 * Produces a SystemConfigRestApi for whatever Retrofit instance the provider returns at call time,
 * and treats a null result from the module as a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Yields the SystemConfigRestApi from NetworkModule.provideConfigurationApi for the Retrofit
 * resolved on each get().
 */
public final class DisplayModelFactory implements Provider<SystemConfigRestApi> {
  private final NetworkModule provider;
  private final Provider<Retrofit> settingsProvider;

  public DisplayModelFactory(NetworkModule provider, Provider<Retrofit> settingsProvider) {
    super();
    this.provider = provider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SystemConfigRestApi get() {
    return DisplayModelFactory.provideDisplayModel(this.provider, this.settingsProvider.get());
  }

  public static DisplayModelFactory create(NetworkModule provider, Provider<Retrofit> settingsProvider) {
    return new DisplayModelFactory(provider, settingsProvider);
  }

  /**
   * The module is named store and the Retrofit key here, while the fields call them provider and
   * settingsProvider; they line up by position only.
   */
  public static SystemConfigRestApi provideDisplayModel(NetworkModule store, Retrofit key) {
    return Objects.requireNonNull(store.provideConfigurationApi(key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
