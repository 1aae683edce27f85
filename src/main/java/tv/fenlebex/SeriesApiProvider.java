/*
 * Stores a NetworkModule and a Retrofit provider; resolution happens only in get(), and the static
 * method rejects a null SeriesApi.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies SeriesApi through NetworkModule.provideSeriesApi, resolving Retrofit on each get()
 * call.
 */
public final class SeriesApiProvider implements
    Provider<SeriesApi> {
  /**
   * settingsKey supplies the Retrofit instance passed to provideSeriesApi.
   */
  private final Provider<Retrofit> settingsKey;

  public SeriesApiProvider(NetworkModule module, Provider<Retrofit> settingsKey) {
    this.module = module;
    this.settingsKey = settingsKey;
  }

  @Override
  public SeriesApi get() {
    return provideSeriesApi(module, settingsKey.get());
  }

  /**
   * Equivalent to the constructor; no Retrofit is resolved at this point.
   */
  public static SeriesApiProvider create(
      NetworkModule module, Provider<Retrofit> settingsKey) {
    return new SeriesApiProvider(module, settingsKey);
  }

  private final NetworkModule module;

  public static SeriesApi provideSeriesApi(
      NetworkModule instance, Retrofit settingsKey) {
    SeriesApi api = instance.provideSeriesApi(settingsKey);
    // A null from the module ends in a NullPointerException with this message.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
