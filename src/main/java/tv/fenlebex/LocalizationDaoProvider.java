/*
 * Hands out a LocalizationDao that DatabaseModule.provideLocalizationDao derives from an
 * AppDatabase; get() resolves the database and forwards it with the stored module.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.LocalizationDao;

public final class LocalizationDaoProvider
    implements Provider<LocalizationDao> {
  private final Provider<AppDatabase> db;

  public LocalizationDaoProvider(
      DatabaseModule module, Provider<AppDatabase> db) {
    this.module = module;
    this.db = db;
  }

  @Override
  public LocalizationDao get() {
    // The AppDatabase provider is queried on each call, before the module is asked for the DAO.
    return provideLocalizationDao(module, db.get());
  }

  public static LocalizationDaoProvider create(
      DatabaseModule module, Provider<AppDatabase> db) {
    return new LocalizationDaoProvider(module, db);
  }

  private final DatabaseModule module;

  public static LocalizationDao provideLocalizationDao(
      DatabaseModule instance, AppDatabase db) {
    LocalizationDao dao = instance.provideLocalizationDao(db);
    // A null DAO from the module is rejected here with a NullPointerException.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
