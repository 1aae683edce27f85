/*
 * Builds a UserSettingsManager from six collaborators: an event handler, a device repository, the
 * user local repository, a language manager, a user-profile updater and a user-property updater.
 * The constructor stores only providers. get() resolves all six in the order the
 * UserSettingsManager constructor expects and calls provideDeviceEvent, which invokes that
 * constructor directly. Each get() therefore returns a new UserSettingsManager, and no null check
 * is applied to the arguments or the result.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.device.IDeviceRepository;
import tv.fenlebex.api.domain.repository.event.EventHandler;

public final class DeviceEventFactory implements Provider<UserSettingsManager> {
  private final Provider<EventHandler> eventHandlerProvider;
  private final Provider<IDeviceRepository> deviceRepositoryProvider;
  private final Provider<UserLocalRepository> userLocalRepositoryProvider;
  private final Provider<LanguageManager2> languageManagerProvider;
  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;
  private final Provider<UserPropertyUpdater> userPropertyUpdaterProvider;

  public DeviceEventFactory(Provider<EventHandler> eventHandlerProvider, Provider<IDeviceRepository> deviceRepositoryProvider, Provider<UserLocalRepository> userLocalRepositoryProvider, Provider<LanguageManager2> languageManagerProvider, Provider<UserProfileUpdater> userProfileUpdaterProvider, Provider<UserPropertyUpdater> userPropertyUpdaterProvider) {
    super();
    this.eventHandlerProvider = eventHandlerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.userLocalRepositoryProvider = userLocalRepositoryProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
    this.userPropertyUpdaterProvider = userPropertyUpdaterProvider;
  }

  @Override
  public UserSettingsManager get() {
    // Providers are resolved left to right, so an exception from one provider stops the call
    // before the later providers are touched.
    return DeviceEventFactory.provideDeviceEvent(this.eventHandlerProvider.get(), this.deviceRepositoryProvider.get(), this.userLocalRepositoryProvider.get(), this.languageManagerProvider.get(), this.userProfileUpdaterProvider.get(), this.userPropertyUpdaterProvider.get());
  }

  public static DeviceEventFactory create(Provider<EventHandler> eventHandlerProvider, Provider<IDeviceRepository> deviceRepositoryProvider, Provider<UserLocalRepository> userLocalRepositoryProvider, Provider<LanguageManager2> languageManagerProvider, Provider<UserProfileUpdater> userProfileUpdaterProvider, Provider<UserPropertyUpdater> userPropertyUpdaterProvider) {
    return new DeviceEventFactory(eventHandlerProvider, deviceRepositoryProvider, userLocalRepositoryProvider, languageManagerProvider, userProfileUpdaterProvider, userPropertyUpdaterProvider);
  }

  /**
   * Calls the constructor directly rather than going through a module, so a caller holding the six
   * instances can build the manager without providers.
   */
  public static UserSettingsManager provideDeviceEvent(EventHandler eventHandler, IDeviceRepository deviceRepository, UserLocalRepository userLocalRepository, LanguageManager2 languageManager, UserProfileUpdater userProfileUpdater, UserPropertyUpdater userPropertyUpdater) {
    return new UserSettingsManager(eventHandler, deviceRepository, userLocalRepository, languageManager, userProfileUpdater, userPropertyUpdater);
  }
}
