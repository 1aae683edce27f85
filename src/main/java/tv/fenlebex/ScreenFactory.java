/*
 * Supplies a ContentOptionsProvider by calling RepositoryModule.providePlaybackRepository with ten
 * dependencies: IChannelRepository, ProgramRepository3, VodApi, PurchaseService,
 * IDeviceRepository, ReminderManager, RecordingRepository3, LicenseChecker2, SystemPropertyReader
 * and ParentalControlManager. The constructor and create only store the module and the ten
 * providers. get() resolves each provider in declaration order, then calls the static
 * provideContentOptions. That method rejects a null result from the module with
 * NullPointerException, so injection fails at once instead of passing null on.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

public final class ScreenFactory implements Provider {
  private final RepositoryModule module;

  /**
   * Field names do not match the types they hold; for example, channelStoreProvider holds a VodApi
   * and loggerProvider a RecordingRepository3, so trace the wiring by type and position, not by
   * name.
   */
  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<ProgramRepository3> channelCacheProvider;

  private final Provider<VodApi> channelStoreProvider;

  private final Provider<PurchaseService> epgRepositoryProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ReminderManager> preferencesProvider;

  private final Provider<RecordingRepository3> loggerProvider;

  private final Provider<LicenseChecker2> clockProvider;

  private final Provider<SystemPropertyReader> propertiesProvider;

  private final Provider<ParentalControlManager> localizationProvider;

  /**
   * Stores references only; no provider is queried during construction.
   */
  public ScreenFactory(RepositoryModule module,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ProgramRepository3> channelCacheProvider,
      Provider<VodApi> channelStoreProvider,
      Provider<PurchaseService> epgRepositoryProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ReminderManager> preferencesProvider,
      Provider<RecordingRepository3> loggerProvider,
      Provider<LicenseChecker2> clockProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<ParentalControlManager> localizationProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.channelCacheProvider = channelCacheProvider;
    this.channelStoreProvider = channelStoreProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
    this.propertiesProvider = propertiesProvider;
    this.localizationProvider = localizationProvider;
  }

  @Override
  public ContentOptionsProvider get() {
    // All ten providers are queried before the module is called, so an exception from any of them
    // prevents providePlaybackRepository from running; each later get() queries them all again.
    return provideContentOptions(module, channelRepositoryProvider.get(), channelCacheProvider.get(), channelStoreProvider.get(), epgRepositoryProvider.get(), deviceRepositoryProvider.get(), preferencesProvider.get(), loggerProvider.get(), clockProvider.get(), propertiesProvider.get(), localizationProvider.get());
  }

  public static ScreenFactory create(RepositoryModule module,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ProgramRepository3> channelCacheProvider,
      Provider<VodApi> channelStoreProvider,
      Provider<PurchaseService> epgRepositoryProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ReminderManager> preferencesProvider,
      Provider<RecordingRepository3> loggerProvider,
      Provider<LicenseChecker2> clockProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<ParentalControlManager> localizationProvider) {
    return new ScreenFactory(module, channelRepositoryProvider, channelCacheProvider, channelStoreProvider, epgRepositoryProvider, deviceRepositoryProvider, preferencesProvider, loggerProvider, clockProvider, propertiesProvider, localizationProvider);
  }

  /**
   * All ten parameter types are distinct, so reordering arguments by mistake usually fails to
   * compile unless one type is assignable to another; the order must match
   * providePlaybackRepository exactly.
   */
  public static ContentOptionsProvider provideContentOptions(RepositoryModule module,
      IChannelRepository channelRepository, ProgramRepository3 channelCache,
      VodApi channelStore, PurchaseService epgRepository,
      IDeviceRepository deviceRepository, ReminderManager preferences,
      RecordingRepository3 logger, LicenseChecker2 clock,
      SystemPropertyReader properties, ParentalControlManager localization) {
    return Objects.requireNonNull(module.providePlaybackRepository(channelRepository, channelCache, channelStore, epgRepository, deviceRepository, preferences, logger, clock, properties, localization), "Cannot return null from a non-@Nullable @Provides method");
  }
}
