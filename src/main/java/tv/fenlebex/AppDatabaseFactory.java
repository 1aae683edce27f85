/*
 * Supplies an AppDatabase on demand by pulling a Context from its provider and passing it, with
 * the held DatabaseModule, to the module's provideAppDatabase, and a null result is rejected
 * rather than returned.
 */
package tv.fenlebex;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class AppDatabaseFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here, so every call goes through the module again with a freshly fetched
    // Context.
    return provideAppDatabase(module, contextProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
    // requireNonNull throws a NullPointerException carrying this message if the module yields
    // null.
    return Objects.requireNonNull(instance.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
