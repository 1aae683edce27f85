package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Supplies KeepAliveApi from NetworkModule.provideTokenizationApi, configured with a SettingsKey.
 */
public final class EpgRepositoryFactory implements Provider<KeepAliveApi> {
  private final NetworkModule networkModule;

  private final Provider<SettingsKey> settingsKeyProvider;

  public EpgRepositoryFactory(NetworkModule networkModule,
      Provider<SettingsKey> settingsKeyProvider) {
    this.networkModule = networkModule;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  @Override
  public KeepAliveApi get() {
    return provideEpgRepository(networkModule, settingsKeyProvider.get());
  }

  public static EpgRepositoryFactory create(NetworkModule networkModule,
      Provider<SettingsKey> settingsKeyProvider) {
    return new EpgRepositoryFactory(networkModule, settingsKeyProvider);
  }

  public static KeepAliveApi provideEpgRepository(
      NetworkModule instance, SettingsKey settingsKey) {
    // SettingsKey is fetched on each call, and a null API from the module throws
    // NullPointerException.
    return Objects.requireNonNull(instance.provideTokenizationApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
