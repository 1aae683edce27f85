/*
 * Resolves a ChannelDao by asking the held DatabaseModule to derive it from an AppDatabase taken
 * from its provider, and fails with a NullPointerException if the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.ChannelDao;

public final class ChannelDaoFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ChannelDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChannelDao get() {
    // The database is requested anew on each call and passed straight to the module, and the DAO
    // is not stored here.
    return provideChannelDao(module, databaseProvider.get());
  }

  public static ChannelDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ChannelDaoFactory(module, databaseProvider);
  }

  public static ChannelDao provideChannelDao(DatabaseModule instance, AppDatabase database) {
    // The message names the @Provides contract that a null return breaks.
    return Objects.requireNonNull(instance.provideChannelDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
