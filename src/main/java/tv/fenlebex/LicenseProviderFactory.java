/*
 * Obtains a LicenseProvider by passing an AppDatabase, resolved from its provider on each get(),
 * to the DataModule.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class LicenseProviderFactory
    implements Provider<LicenseProvider> {
  private final Provider<AppDatabase> db;

  public LicenseProviderFactory(DataModule module, Provider<AppDatabase> db) {
    this.module = module;
    this.db = db;
  }

  @Override
  public LicenseProvider get() {
    return provideLicenseProvider(module, db.get());
  }

  public static LicenseProviderFactory create(
      DataModule module, Provider<AppDatabase> db) {
    return new LicenseProviderFactory(module, db);
  }

  private final DataModule module;

  public static LicenseProvider provideLicenseProvider(
      DataModule instance, AppDatabase db) {
    // The module method called is provideSettingsStore, and its result is what this class hands
    // out as a LicenseProvider.
    LicenseProvider provider = instance.provideSettingsStore(db);
    // Throws NullPointerException with this message on a null result.
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
