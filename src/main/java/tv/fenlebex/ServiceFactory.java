/*
 * Constructs a new ProductRepositoryImpl on each get() from a StoreApi, a RemoteRequester and a
 * DeviceLocalRepository. get() resolves the three providers in that order and passes the results
 * to the static createInstance, which calls the constructor directly with no null check. create
 * builds the factory from the providers, and createInstance serves callers that already hold the
 * three objects.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<ProductRepositoryImpl> {

    private final Provider<StoreApi> storeApiProvider;
    /**
     * Same RemoteRequester type as the one used by GatewayFactory and CachedResultFactory; this
     * factory fetches a value from its provider on each get().
     */
    private final Provider<RemoteRequester> requesterProvider;
    private final Provider<DeviceLocalRepository> deviceProvider;

    public ServiceFactory(Provider<StoreApi> storeApiProvider,
                          Provider<RemoteRequester> requesterProvider,
                          Provider<DeviceLocalRepository> deviceProvider) {
        this.storeApiProvider = storeApiProvider;
        this.requesterProvider = requesterProvider;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public ProductRepositoryImpl get() {
        return createInstance(storeApiProvider.get(), requesterProvider.get(), deviceProvider.get());
    }

    public static ServiceFactory create(Provider<StoreApi> storeApiProvider,
                                        Provider<RemoteRequester> requesterProvider,
                                        Provider<DeviceLocalRepository> deviceProvider) {
        return new ServiceFactory(storeApiProvider, requesterProvider, deviceProvider);
    }

    public static ProductRepositoryImpl createInstance(StoreApi storeApi,
                                                       RemoteRequester requester,
                                                       DeviceLocalRepository device) {
        return new ProductRepositoryImpl(storeApi, requester, device);
    }
}
