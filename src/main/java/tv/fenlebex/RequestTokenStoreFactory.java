/*
 * Builds a RequestTokenStore from an AppDatabase and an EntityMapper between RequestTokenDto and
 * AuthSession. Both are taken from providers on each get() and passed to the constructor.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.RequestTokenDto;
import tv.fenlebex.api.data.local.database.AppDatabase;

public final class RequestTokenStoreFactory implements Provider {
  /**
   * The AppDatabase type is the one AppDatabaseFactory supplies.
   */
  private final Provider<AppDatabase> databaseProvider;

  /**
   * The third type argument is Object, so only the DTO and AuthSession sides are fixed.
   */
  private final Provider<EntityMapper<RequestTokenDto, AuthSession, Object>> mapperProvider;

  public RequestTokenStoreFactory(Provider<AppDatabase> databaseProvider,
      Provider<EntityMapper<RequestTokenDto, AuthSession, Object>> mapperProvider) {
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RequestTokenStore get() {
    // Database first, then mapper, and a new store is built on each call.
    return provideRequestTokenStore(databaseProvider.get(), mapperProvider.get());
  }

  public static RequestTokenStoreFactory create(Provider<AppDatabase> databaseProvider,
      Provider<EntityMapper<RequestTokenDto, AuthSession, Object>> mapperProvider) {
    return new RequestTokenStoreFactory(databaseProvider, mapperProvider);
  }

  public static RequestTokenStore provideRequestTokenStore(AppDatabase database,
      EntityMapper<RequestTokenDto, AuthSession, Object> mapper) {
    return new RequestTokenStore(database, mapper);
  }
}
