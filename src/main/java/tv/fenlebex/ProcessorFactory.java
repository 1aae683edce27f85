/*
 * Creates a ProductPurchaseManager on each get() from four dependencies: a PurchaseCache, a
 * SubscriptionService, a PurchaseService2 and an ILocalCache. get() resolves the providers in that
 * order and passes the results to the static createInstance, which calls the constructor with no
 * null check. The static create pairs with the constructor to build the factory, and
 * createInstance lets callers that already hold the four objects skip the providers. The factory
 * keeps no built manager, so each get() returns a distinct instance.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class ProcessorFactory implements Provider<ProductPurchaseManager> {

    /**
     * Two cache dependencies are held, PurchaseCache and ILocalCache; they are separate types and
     * go to separate constructor positions.
     */
    private final Provider<PurchaseCache> cacheProvider;
    private final Provider<SubscriptionService> subscriptionProvider;
    private final Provider<PurchaseService2> purchaseProvider;
    private final Provider<ILocalCache> localCacheProvider;

    public ProcessorFactory(Provider<PurchaseCache> cacheProvider,
                            Provider<SubscriptionService> subscriptionProvider,
                            Provider<PurchaseService2> purchaseProvider,
                            Provider<ILocalCache> localCacheProvider) {
        this.cacheProvider = cacheProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.purchaseProvider = purchaseProvider;
        this.localCacheProvider = localCacheProvider;
    }

    @Override
    public ProductPurchaseManager get() {
        return createInstance(cacheProvider.get(), subscriptionProvider.get(), purchaseProvider.get(), localCacheProvider.get());
    }

    public static ProcessorFactory create(Provider<PurchaseCache> cacheProvider,
                                          Provider<SubscriptionService> subscriptionProvider,
                                          Provider<PurchaseService2> purchaseProvider,
                                          Provider<ILocalCache> localCacheProvider) {
        return new ProcessorFactory(cacheProvider, subscriptionProvider, purchaseProvider, localCacheProvider);
    }

    public static ProductPurchaseManager createInstance(PurchaseCache cache,
                                                        SubscriptionService subscription,
                                                        PurchaseService2 purchase,
                                                        ILocalCache localCache) {
        return new ProductPurchaseManager(cache, subscription, purchase, localCache);
    }
}
