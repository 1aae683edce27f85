package tv.fenlebex.api.domain.service.device;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.device.IDeviceRepository;
import tv.fenlebex.api.domain.repository.event.EventHandler;
import tv.fenlebex.UserManager;

/**
 * Builds DeviceService from a device repository, a UserManager and an EventHandler. They are
 * resolved in that order on every get, and each call yields a new service.
 */
public final class DeviceServiceFactory implements Provider {
    private final Provider<IDeviceRepository> deviceRepository;
    private final Provider<UserManager> deviceApi;
    private final Provider<EventHandler> eventRepository;

    public DeviceServiceFactory(Provider<IDeviceRepository> provider, Provider<UserManager> provider2, Provider<EventHandler> provider3) {
        this.deviceRepository = provider;
        this.deviceApi = provider2;
        this.eventRepository = provider3;
    }

    @Override
    public DeviceService get() {
        return newInstance(this.deviceRepository.get(), this.deviceApi.get(), this.eventRepository.get());
    }

    public static DeviceServiceFactory create(Provider<IDeviceRepository> provider, Provider<UserManager> provider2, Provider<EventHandler> provider3) {
        return new DeviceServiceFactory(provider, provider2, provider3);
    }

    /**
     * Argument order must match the DeviceService constructor: repository, user manager, event
     * handler.
     */
    public static DeviceService newInstance(IDeviceRepository iDeviceRepository, UserManager userManager, EventHandler iEventRepository) {
        return new DeviceService(iDeviceRepository, userManager, iEventRepository);
    }
}
