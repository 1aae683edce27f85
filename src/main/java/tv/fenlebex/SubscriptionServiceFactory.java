/*
 * Exposes an ISubscriptionService by passing a SubscriptionService from its provider to
 * ServiceModule.provideSubscriptionService. get() does the lookup and delegates to the static
 * method, which checks the module's result for null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.subscription.ISubscriptionService;

public final class SubscriptionServiceFactory implements Provider<ISubscriptionService> {
    private final ServiceModule module;

    private final Provider<SubscriptionService> subscriptionProvider;

    public SubscriptionServiceFactory(ServiceModule serviceModule, Provider<SubscriptionService> provider) {
        this.module = serviceModule;
        this.subscriptionProvider = provider;
    }

    @Override
    public ISubscriptionService get() {
        // The concrete service is fetched on each call; the module decides which interface
        // instance it maps to.
        return provideSubscriptionService(this.module, this.subscriptionProvider.get());
    }

    public static SubscriptionServiceFactory create(ServiceModule serviceModule, Provider<SubscriptionService> subscription) {
        return new SubscriptionServiceFactory(serviceModule, subscription);
    }

    public static ISubscriptionService provideSubscriptionService(ServiceModule serviceModule, SubscriptionService subscription) {
        ISubscriptionService service = serviceModule.provideSubscriptionService(subscription);
        // A null result throws NullPointerException with this message.
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
