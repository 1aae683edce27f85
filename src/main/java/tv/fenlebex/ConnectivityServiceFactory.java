/*
 * Produces an IConnectivityService by resolving a ServiceAvailabilityChecker2 and passing it to
 * ServiceModule.provideConnectivityService. get() and the static provideConnectivityService share
 * this path, and the static method can also be used with a checker that is already built; its
 * result is checked with requireNonNull.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.connectivity.IConnectivityService;

public final class ConnectivityServiceFactory implements Provider<IConnectivityService> {

    private final ServiceModule module;
    private final Provider<ServiceAvailabilityChecker2> availabilityCheckProvider;

    public ConnectivityServiceFactory(ServiceModule module,
                                      Provider<ServiceAvailabilityChecker2> availabilityCheckProvider) {
        this.module = module;
        this.availabilityCheckProvider = availabilityCheckProvider;
    }

    @Override
    public IConnectivityService get() {
        // The checker is fetched again from its provider on each call, before the module is
        // invoked, so a failing checker provider prevents the module call.
        return provideConnectivityService(module, availabilityCheckProvider.get());
    }

    public static ConnectivityServiceFactory create(ServiceModule module,
                                                    Provider<ServiceAvailabilityChecker2> availabilityCheckProvider) {
        return new ConnectivityServiceFactory(module, availabilityCheckProvider);
    }

    public static IConnectivityService provideConnectivityService(ServiceModule module,
                                                                  ServiceAvailabilityChecker2 availabilityCheck) {
        return Objects.requireNonNull(module.provideConnectivityService(availabilityCheck), "Cannot return null from a non-@Nullable @Provides method");
    }
}
