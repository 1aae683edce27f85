package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Supplies RecordingsApi from module.provideRecordingApi, using the SettingsKey resolved on each
 * get().
 */
public final class SettingsFactory implements Provider {
  private final NetworkModule module;

  private final Provider<SettingsKey> keyProvider;

  public SettingsFactory(NetworkModule module, Provider<SettingsKey> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  @Override
  public RecordingsApi get() {
    return provideSettings(module, keyProvider.get());
  }

  public static SettingsFactory create(NetworkModule module, Provider<SettingsKey> keyProvider) {
    return new SettingsFactory(module, keyProvider);
  }

  /**
   * A null API from the module throws NullPointerException.
   */
  public static RecordingsApi provideSettings(NetworkModule module, SettingsKey key) {
    return Objects.requireNonNull(module.provideRecordingApi(key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
