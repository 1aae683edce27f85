/*
 * Builds a MessagingClient2 by handing a MessageDispatcher, a MessagingClient and an
 * ICacheRepository to RepositoryModule.provideMessagingRepository. get() pulls all three from
 * their providers in that order each time it runs, then defers to the static provideCacheManager,
 * which can also be called with ready-made arguments.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.cache.ICacheRepository;

public final class CacheManagerFactory2 implements Provider<MessagingClient2> {
  private final RepositoryModule featureModule;

  private final Provider<MessageDispatcher> appContextProvider;

  private final Provider<MessagingClient> imageLoaderProvider;

  private final Provider<ICacheRepository> cacheRepositoryProvider;

  public CacheManagerFactory2(RepositoryModule featureModule,
      Provider<MessageDispatcher> appContextProvider,
      Provider<MessagingClient> imageLoaderProvider,
      Provider<ICacheRepository> cacheRepositoryProvider) {
    this.featureModule = featureModule;
    this.appContextProvider = appContextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public MessagingClient2 get() {
    // Every call asks each provider anew, so whether the three inputs are shared or fresh depends
    // on how those providers are scoped.
    return provideCacheManager(featureModule, appContextProvider.get(), imageLoaderProvider.get(), cacheRepositoryProvider.get());
  }

  public static CacheManagerFactory2 create(RepositoryModule featureModule,
      Provider<MessageDispatcher> appContextProvider,
      Provider<MessagingClient> imageLoaderProvider,
      Provider<ICacheRepository> cacheRepositoryProvider) {
    return new CacheManagerFactory2(featureModule, appContextProvider, imageLoaderProvider, cacheRepositoryProvider);
  }

  public static MessagingClient2 provideCacheManager(RepositoryModule instance,
      MessageDispatcher appContext, MessagingClient imageLoader,
      ICacheRepository cacheRepository) {
    // A null from the module is turned into NullPointerException with a fixed message.
    return Objects.requireNonNull(instance.provideMessagingRepository(appContext, imageLoader, cacheRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
