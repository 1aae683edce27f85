/*
 * Assembles a new DeviceRepositoryImpl on each get() from a DeviceRestApi, a UserRemoteRepository
 * and a UserManagerImpl. get() resolves the three providers in that order and forwards the values
 * to the static createInstance, which calls the constructor directly with no null check. The
 * static create builds the factory from providers; createInstance serves callers that already have
 * the concrete dependencies.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class ComponentFactory implements Provider<DeviceRepositoryImpl> {

    private final Provider<DeviceRestApi> deviceApiProvider;
    private final Provider<UserRemoteRepository> userRepoProvider;
    private final Provider<UserManagerImpl> managerProvider;

    public ComponentFactory(Provider<DeviceRestApi> deviceApiProvider,
                            Provider<UserRemoteRepository> userRepoProvider,
                            Provider<UserManagerImpl> managerProvider) {
        this.deviceApiProvider = deviceApiProvider;
        this.userRepoProvider = userRepoProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public DeviceRepositoryImpl get() {
        // Argument order must match the DeviceRepositoryImpl constructor: API, user repository,
        // manager.
        return createInstance(deviceApiProvider.get(), userRepoProvider.get(), managerProvider.get());
    }

    public static ComponentFactory create(Provider<DeviceRestApi> deviceApiProvider,
                                          Provider<UserRemoteRepository> userRepoProvider,
                                          Provider<UserManagerImpl> managerProvider) {
        return new ComponentFactory(deviceApiProvider, userRepoProvider, managerProvider);
    }

    public static DeviceRepositoryImpl createInstance(DeviceRestApi deviceApi,
                                                      UserRemoteRepository userRepo,
                                                      UserManagerImpl manager) {
        return new DeviceRepositoryImpl(deviceApi, userRepo, manager);
    }
}
