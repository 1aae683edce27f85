/*
 * Supplies StoreServiceImpl objects from two dependencies. get() resolves a PurchaseService and a
 * SubscriptionService from the stored providers, and newInstance passes them, in that order, to
 * the StoreServiceImpl constructor.
 */
package tv.fenlebex.api.domain.service.store;

import javax.inject.Provider;

import tv.fenlebex.PurchaseService;
import tv.fenlebex.SubscriptionService;

public final class StoreServiceFactory implements Provider {
    private final Provider<PurchaseService> storeSdkProvider;
    /**
     * This SubscriptionService type is also the single dependency of SubscriptionServiceFactory.
     */
    private final Provider<SubscriptionService> subscriptionSdkProvider;

    public StoreServiceFactory(Provider<PurchaseService> storeSdkProvider, Provider<SubscriptionService> subscriptionSdkProvider) {
        this.storeSdkProvider = storeSdkProvider;
        this.subscriptionSdkProvider = subscriptionSdkProvider;
    }

    @Override
    public StoreServiceImpl get() {
        // The purchase provider is asked before the subscription provider, because Java evaluates
        // arguments left to right.
        return newInstance(storeSdkProvider.get(), subscriptionSdkProvider.get());
    }

    public static StoreServiceFactory create(Provider<PurchaseService> storeSdkProvider, Provider<SubscriptionService> subscriptionSdkProvider) {
        return new StoreServiceFactory(storeSdkProvider, subscriptionSdkProvider);
    }

    public static StoreServiceImpl newInstance(PurchaseService storeSdk, SubscriptionService subscriptionSdk) {
        return new StoreServiceImpl(storeSdk, subscriptionSdk);
    }
}
