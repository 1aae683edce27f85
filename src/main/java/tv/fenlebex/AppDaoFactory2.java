/*
 * Supplies a ViewingEventTracker by asking DataModule.provideLocalizationStore for one, built on
 * an AppDatabase. get() fetches the database from its provider on every call and hands it, with
 * the stored module, to the static provideAppDao.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class AppDaoFactory2 implements Provider<ViewingEventTracker> {
  private final DataModule dataModule;

  private final Provider<AppDatabase> databaseProvider;

  public AppDaoFactory2(DataModule dataModule, Provider<AppDatabase> databaseProvider) {
    this.dataModule = dataModule;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ViewingEventTracker get() {
    return provideAppDao(dataModule, databaseProvider.get());
  }

  public static AppDaoFactory2 create(DataModule dataModule,
      Provider<AppDatabase> databaseProvider) {
    return new AppDaoFactory2(dataModule, databaseProvider);
  }

  public static ViewingEventTracker provideAppDao(DataModule dataModule, AppDatabase db) {
    // A null from the module method becomes a NullPointerException here, so callers never receive
    // a null tracker.
    return Objects.requireNonNull(dataModule.provideLocalizationStore(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
