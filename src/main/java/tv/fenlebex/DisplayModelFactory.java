package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Yields the SystemConfigRestApi from PropertyStore.provideConfigurationApi for the SettingsKey
 * resolved on each get().
 */
public final class DisplayModelFactory implements Provider<SystemConfigRestApi> {
  private final PropertyStore provider;
  private final Provider<SettingsKey> settingsProvider;

  public DisplayModelFactory(PropertyStore provider, Provider<SettingsKey> settingsProvider) {
    super();
    this.provider = provider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SystemConfigRestApi get() {
    return DisplayModelFactory.provideDisplayModel(this.provider, this.settingsProvider.get());
  }

  public static DisplayModelFactory create(PropertyStore provider, Provider<SettingsKey> settingsProvider) {
    return new DisplayModelFactory(provider, settingsProvider);
  }

  /**
   * Throws NullPointerException if the store returns null for this non-nullable binding.
   */
  public static SystemConfigRestApi provideDisplayModel(PropertyStore store, SettingsKey key) {
    return Objects.requireNonNull(store.provideConfigurationApi(key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
