/*
 * Supplies an IDeviceService through ServiceModule.provideDeviceService, given an
 * IDeviceRepository, a UserManager and an EventHandler from the domain event repository package.
 * get() resolves the three Providers in that order on every call and passes them to the static
 * provideDeviceService. That method throws a NullPointerException if the module returns null. The
 * UserManager is the type UserSessionProvider produces here.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.device.IDeviceRepository;
import tv.fenlebex.api.domain.service.device.IDeviceService;

public final class DeviceServiceProvider implements Provider {
    private final ServiceModule module;

    private final Provider<IDeviceRepository> deviceRepositoryProvider;

    private final Provider<UserManager> userManagerProvider;

    /**
     * EventHandler is referenced by its fully qualified name in the domain event repository
     * package, in every place this class uses it.
     */
    private final Provider<tv.fenlebex.api.domain.repository.event.EventHandler> eventRepositoryProvider;

    public DeviceServiceProvider(ServiceModule module,
            Provider<IDeviceRepository> deviceRepositoryProvider,
            Provider<UserManager> userManagerProvider,
            Provider<tv.fenlebex.api.domain.repository.event.EventHandler> eventRepositoryProvider) {
        this.module = module;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
    }

    @Override
    public IDeviceService get() {
        // Every call resolves all three dependencies again and asks the module for a service. Any
        // sharing across calls comes from the Providers' or the module's own behaviour.
        return provideDeviceService(module, deviceRepositoryProvider.get(), userManagerProvider.get(), eventRepositoryProvider.get());
    }

    public static DeviceServiceProvider create(ServiceModule module,
            Provider<IDeviceRepository> deviceRepositoryProvider,
            Provider<UserManager> userManagerProvider,
            Provider<tv.fenlebex.api.domain.repository.event.EventHandler> eventRepositoryProvider) {
        return new DeviceServiceProvider(module, deviceRepositoryProvider, userManagerProvider, eventRepositoryProvider);
    }

    public static IDeviceService provideDeviceService(ServiceModule instance,
            IDeviceRepository deviceRepository, UserManager userManager,
            tv.fenlebex.api.domain.repository.event.EventHandler eventHandler) {
        // The module's service is returned as is when non-null. A null result fails with a
        // NullPointerException carrying the given message.
        return Objects.requireNonNull(instance.provideDeviceService(deviceRepository, userManager, eventHandler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
