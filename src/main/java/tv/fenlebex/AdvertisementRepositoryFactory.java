/*
 * Builds an AdvertisementApi on demand. get() takes one value from each of the six providers, in
 * constructor order, and passes them with the RepositoryModule to the static
 * provideAdvertisementRepository. That method delegates to the module and rejects a null result.
 * Nothing is cached here, so each get() repeats the whole resolution; whether instances are shared
 * depends on the providers that supply them. create builds the factory the same way as the
 * constructor.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.AdvertisementDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

/**
 * Supplies AdvertisementApi from RepositoryModule. It combines the local and remote
 * advertisement repositories, the user local repository, the AdTracking mapper, the device
 * repository and the license repository.
 */
public final class AdvertisementRepositoryFactory implements Provider {
  /**
   * Module whose provideAdvertisementRepository builds the result; the same module is used on
   * every get().
   */
  private final RepositoryModule module;

  private final Provider<Marker2> dataSourceProvider;

  /**
   * Field names do not follow their types: settingsProvider yields AdvertisementRemoteRepository,
   * configProvider yields UserLocalRepository and optionsProvider yields LicenseChecker2.
   */
  private final Provider<AdvertisementRemoteRepository> settingsProvider;

  private final Provider<UserLocalRepository> configProvider;

  /**
   * Mapper typed over AdvertisementDto, Object and AdTracking; it is passed to the module as the
   * fifth argument.
   */
  private final Provider<EntityMapper<AdvertisementDto, Object, AdTracking>> advertisementIdProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<LicenseChecker2> optionsProvider;

  public AdvertisementRepositoryFactory(RepositoryModule module,
      Provider<Marker2> dataSourceProvider,
      Provider<AdvertisementRemoteRepository> settingsProvider,
      Provider<UserLocalRepository> configProvider,
      Provider<EntityMapper<AdvertisementDto, Object, AdTracking>> advertisementIdProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<LicenseChecker2> optionsProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.advertisementIdProvider = advertisementIdProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.optionsProvider = optionsProvider;
  }

  /**
   * Provider is implemented raw, so this override may narrow its return type to AdvertisementApi.
   */
  @Override
  public AdvertisementApi get() {
    // Providers are resolved left to right, so if an earlier one throws, the later ones are never
    // called and nothing is built.
    return provideAdvertisementRepository(module, dataSourceProvider.get(), settingsProvider.get(), configProvider.get(), advertisementIdProvider.get(), deviceRepositoryProvider.get(), optionsProvider.get());
  }

  public static AdvertisementRepositoryFactory create(RepositoryModule module,
      Provider<Marker2> dataSourceProvider,
      Provider<AdvertisementRemoteRepository> settingsProvider,
      Provider<UserLocalRepository> configProvider,
      Provider<EntityMapper<AdvertisementDto, Object, AdTracking>> advertisementIdProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<LicenseChecker2> optionsProvider) {
    return new AdvertisementRepositoryFactory(module, dataSourceProvider, settingsProvider, configProvider, advertisementIdProvider, deviceRepositoryProvider, optionsProvider);
  }

  public static AdvertisementApi provideAdvertisementRepository(RepositoryModule instance,
      Marker2 dataSource, AdvertisementRemoteRepository settings,
      UserLocalRepository config,
      EntityMapper<AdvertisementDto, Object, AdTracking> advertisementId,
      IDeviceRepository deviceRepository, LicenseChecker2 options) {
    // requireNonNull turns a null from the module into a NullPointerException with this message,
    // so callers of get() never receive null.
    return Objects.requireNonNull(instance.provideAdvertisementRepository(dataSource, settings, config, advertisementId, deviceRepository, options), "Cannot return null from a non-@Nullable @Provides method");
  }
}
