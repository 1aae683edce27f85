/*
 * Supplies a ProductDao from DatabaseModule.provideProductDao, using an AppDatabase resolved from
 * its provider on each get().
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.ProductDao;

public final class ProductDaoProvider implements Provider<ProductDao> {
  private final Provider<AppDatabase> db;

  public ProductDaoProvider(DatabaseModule module, Provider<AppDatabase> db) {
    this.module = module;
    this.db = db;
  }

  @Override
  public ProductDao get() {
    // The database provider is asked first, then the module, on every call.
    return provideProductDao(module, db.get());
  }

  public static ProductDaoProvider create(
      DatabaseModule module, Provider<AppDatabase> db) {
    return new ProductDaoProvider(module, db);
  }

  private final DatabaseModule module;

  public static ProductDao provideProductDao(
      DatabaseModule instance, AppDatabase db) {
    ProductDao dao = instance.provideProductDao(db);
    // A null DAO from the module is turned into a NullPointerException with this message.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
