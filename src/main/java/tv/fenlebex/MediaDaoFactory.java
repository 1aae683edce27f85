/*
 * Provides a MediaResourceTokenDao by passing the AppDatabase from its provider to
 * DatabaseModule.provideTranslationDao. get() delegates to the static provideMediaDao, which
 * callers can also invoke directly when they already have a database.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.MediaResourceTokenDao;

public final class MediaDaoFactory implements Provider<MediaResourceTokenDao> {
  private final DatabaseModule databaseModule;

  private final Provider<AppDatabase> databaseProvider;

  public MediaDaoFactory(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
    this.databaseModule = databaseModule;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MediaResourceTokenDao get() {
    // The database provider and the module are asked on every get(), so DAO identity follows how
    // they are scoped.
    return provideMediaDao(databaseModule, databaseProvider.get());
  }

  public static MediaDaoFactory create(DatabaseModule databaseModule,
      Provider<AppDatabase> databaseProvider) {
    return new MediaDaoFactory(databaseModule, databaseProvider);
  }

  public static MediaResourceTokenDao provideMediaDao(
      DatabaseModule instance, AppDatabase database) {
    // A null DAO triggers NullPointerException.
    return Objects.requireNonNull(instance.provideTranslationDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
