/*
 * Supplies a ChannelCategoryDao by passing the AppDatabase, resolved from its provider on each
 * get(), to DatabaseModule.provideChannelCategoryDao. The static provideChannelCategoryDao makes
 * that module call and rejects a null result with NullPointerException, so get() never returns
 * null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDao;

public final class ChannelCategoryDaoFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ChannelCategoryDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChannelCategoryDao get() {
    // The database is obtained before the module call; if the database provider throws, the module
    // is never invoked.
    return provideChannelCategoryDao(module, databaseProvider.get());
  }

  public static ChannelCategoryDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ChannelCategoryDaoFactory(module, databaseProvider);
  }

  public static ChannelCategoryDao provideChannelCategoryDao(DatabaseModule module,
      AppDatabase database) {
    return Objects.requireNonNull(module.provideChannelCategoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
