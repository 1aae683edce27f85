/*
 * Passes a Retrofit instance to NetworkModule to obtain a RecordingsApi. The static
 * provideSettings does the work, so it can also be called without a factory instance.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies RecordingsApi from module.provideRecordingApi, using the Retrofit resolved on each
 * get().
 */
public final class SettingsFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Retrofit> keyProvider;

  public SettingsFactory(NetworkModule module, Provider<Retrofit> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  @Override
  public RecordingsApi get() {
    return provideSettings(module, keyProvider.get());
  }

  public static SettingsFactory create(NetworkModule module, Provider<Retrofit> keyProvider) {
    return new SettingsFactory(module, keyProvider);
  }

  /**
   * A null from provideRecordingApi raises NullPointerException with a fixed message, so get()
   * never returns null.
   */
  public static RecordingsApi provideSettings(NetworkModule module, Retrofit key) {
    return Objects.requireNonNull(module.provideRecordingApi(key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
