/*
 * Supplies SubscriptionServiceImpl objects. get() resolves a SubscriptionService from the stored
 * provider, and newInstance wraps it in a SubscriptionServiceImpl.
 */
package tv.fenlebex.api.domain.service.subscription;

import javax.inject.Provider;

import tv.fenlebex.SubscriptionService;

public final class SubscriptionServiceFactory implements Provider {
    /**
     * Holds the provider of the wrapped SubscriptionService, which StoreServiceFactory also takes
     * as its second dependency.
     */
    private final Provider<SubscriptionService> subscriptionSdkProvider;

    public SubscriptionServiceFactory(Provider<SubscriptionService> subscriptionSdkProvider) {
        this.subscriptionSdkProvider = subscriptionSdkProvider;
    }

    @Override
    public SubscriptionServiceImpl get() {
        // Every call builds a new SubscriptionServiceImpl.
        return newInstance(subscriptionSdkProvider.get());
    }

    public static SubscriptionServiceFactory create(Provider<SubscriptionService> subscriptionSdkProvider) {
        return new SubscriptionServiceFactory(subscriptionSdkProvider);
    }

    public static SubscriptionServiceImpl newInstance(SubscriptionService subscriptionSdk) {
        return new SubscriptionServiceImpl(subscriptionSdk);
    }
}
