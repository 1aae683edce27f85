/*
 * Builds a MediaResourceOrchestrator on demand by handing four resolved dependencies to
 * RepositoryModule.provideMediaResourceRepository. The module object is fixed at construction,
 * while the four Providers are queried again on every get(). Whether callers share dependency
 * instances therefore depends on those Providers, not on this class. newInstance can be called
 * directly when the dependencies are already at hand, and it turns a null result from the module
 * into a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class CacheFactory2 implements Provider<MediaResourceOrchestrator> {
  /**
   * Held as a plain object rather than a Provider, so every get() calls the same module instance.
   */
  private final RepositoryModule repositoryModule;

  private final Provider<MediaOrchestrationRepository> rulesProvider;

  private final Provider<SubscriptionRepository> subscriptionsProvider;

  private final Provider<UserLocalRepository> usersProvider;

  private final Provider<ILocalCache> localCacheProvider;

  public CacheFactory2(
      RepositoryModule repositoryModule,
      Provider<MediaOrchestrationRepository> rulesProvider,
      Provider<SubscriptionRepository> subscriptionsProvider,
      Provider<UserLocalRepository> usersProvider,
      Provider<ILocalCache> localCacheProvider) {
    this.repositoryModule = repositoryModule;
    this.rulesProvider = rulesProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.usersProvider = usersProvider;
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public MediaResourceOrchestrator get() {
    // Java evaluates arguments left to right, so the rules, subscriptions, users and cache
    // Providers are resolved in that order. If one of them throws, the later ones are never asked
    // and nothing is built.
    return newInstance(
        repositoryModule,
        rulesProvider.get(),
        subscriptionsProvider.get(),
        usersProvider.get(),
        localCacheProvider.get());
  }

  public static CacheFactory2 create(
      RepositoryModule repositoryModule,
      Provider<MediaOrchestrationRepository> rulesProvider,
      Provider<SubscriptionRepository> subscriptionsProvider,
      Provider<UserLocalRepository> usersProvider,
      Provider<ILocalCache> localCacheProvider) {
    return new CacheFactory2(
        repositoryModule, rulesProvider, subscriptionsProvider, usersProvider, localCacheProvider);
  }

  public static MediaResourceOrchestrator newInstance(
      RepositoryModule instance,
      MediaOrchestrationRepository rules,
      SubscriptionRepository subscriptions,
      UserLocalRepository users,
      ILocalCache cache) {
    // requireNonNull makes a null from the module fail here with the given message, instead of
    // surfacing later at a caller.
    return Objects.requireNonNull(
        instance.provideMediaResourceRepository(rules, subscriptions, users, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
