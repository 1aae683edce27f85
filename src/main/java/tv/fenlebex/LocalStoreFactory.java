/*
 * Turns the app database into a Marker2 by calling a DataModule method. The module is fixed at
 * construction, and a null result is rejected as a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

/**
 * Provides Marker2 via DataModule.provideMetadataRepository. The database is resolved
 * from its provider on each get().
 */
public final class LocalStoreFactory implements Provider<Marker2> {
  private final DataModule format;
  private final Provider<AppDatabase> provider;

  public LocalStoreFactory(DataModule format, Provider<AppDatabase> provider) {
    super();
    this.format = format;
    this.provider = provider;
  }

  @Override
  public Marker2 get() {
    return LocalStoreFactory.provideLocalStore(this.format, this.provider.get());
  }

  public static LocalStoreFactory create(DataModule format, Provider<AppDatabase> provider) {
    return new LocalStoreFactory(format, provider);
  }

  /**
   * Usable without providers: callers holding a DataModule and an AppDatabase get the same
   * null-checked result as get().
   */
  public static Marker2 provideLocalStore(DataModule module, AppDatabase database) {
    return Objects.requireNonNull(module.provideMetadataRepository(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
