/*
 * Supplies DefaultConnectivityService instances built around a ServiceAvailabilityChecker2 from
 * the connectivityMonitor provider. Each get resolves that provider and constructs a new service
 * through newInstance. The static newInstance also builds one directly from a checker the caller
 * already holds.
 */
package tv.fenlebex.api.domain.service.connectivity;

import javax.inject.Provider;

import tv.fenlebex.ServiceAvailabilityChecker2;

public final class ConnectivityServiceFactory implements Provider {
    private final Provider<ServiceAvailabilityChecker2> connectivityMonitor;

    public ConnectivityServiceFactory(Provider<ServiceAvailabilityChecker2> provider) {
        this.connectivityMonitor = provider;
    }

    @Override
    public DefaultConnectivityService get() {
        return newInstance(this.connectivityMonitor.get());
    }

    public static ConnectivityServiceFactory create(Provider<ServiceAvailabilityChecker2> provider) {
        return new ConnectivityServiceFactory(provider);
    }

    public static DefaultConnectivityService newInstance(ServiceAvailabilityChecker2 serviceAvailabilityChecker) {
        return new DefaultConnectivityService(serviceAvailabilityChecker);
    }
}
