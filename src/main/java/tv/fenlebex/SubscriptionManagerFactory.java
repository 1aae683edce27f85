/*
 * Builds a SubscriptionManager from its constructor, given a SubscriptionStore, a SubscriptionApi,
 * a UserLocalRepository and an ILocalCache. All four are Providers resolved only when get() runs.
 * get() then hands them to the static newSubscriptionManager, which callers already holding the
 * four can call directly.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class SubscriptionManagerFactory implements Provider<SubscriptionManager> {
  private final Provider<SubscriptionStore> subscriptionStoreProvider;

  private final Provider<SubscriptionApi> subscriptionApiProvider;

  private final Provider<UserLocalRepository> userLocalRepositoryProvider;

  private final Provider<ILocalCache> cacheProvider;

  public SubscriptionManagerFactory(Provider<SubscriptionStore> subscriptionStoreProvider,
      Provider<SubscriptionApi> subscriptionApiProvider, Provider<UserLocalRepository> userLocalRepositoryProvider,
      Provider<ILocalCache> cacheProvider) {
    this.subscriptionStoreProvider = subscriptionStoreProvider;
    this.subscriptionApiProvider = subscriptionApiProvider;
    this.userLocalRepositoryProvider = userLocalRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Providers are asked in parameter order (store, API, user repository, cache), and every call
    // yields a new manager.
    return newSubscriptionManager(subscriptionStoreProvider.get(), subscriptionApiProvider.get(), userLocalRepositoryProvider.get(), cacheProvider.get());
  }

  public static SubscriptionManagerFactory create(Provider<SubscriptionStore> subscriptionStoreProvider,
      Provider<SubscriptionApi> subscriptionApiProvider, Provider<UserLocalRepository> userLocalRepositoryProvider,
      Provider<ILocalCache> cacheProvider) {
    return new SubscriptionManagerFactory(subscriptionStoreProvider, subscriptionApiProvider, userLocalRepositoryProvider, cacheProvider);
  }

  public static SubscriptionManager newSubscriptionManager(SubscriptionStore subscriptionStore, SubscriptionApi subscriptionApi,
      UserLocalRepository userLocalRepository, ILocalCache cache) {
    // A direct constructor call, so the result cannot be null and is not checked.
    return new SubscriptionManager(subscriptionStore,subscriptionApi,userLocalRepository,cache);
  }
}
