/*
 * Builds an AdvertisementRepositoryImpl from six dependencies: a Marker2, an
 * AdvertisementRemoteRepository, a UserLocalRepository, the EntityMapper from AdvertisementDto to
 * AdTracking, an IDeviceRepository and a LicenseChecker2. The constructor and create only keep the
 * providers. get() resolves all six in field order and passes them to newContentState, which calls
 * the repository constructor directly rather than a module method.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.AdvertisementDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

public final class ContentStateFactory implements Provider {
  /**
   * The six providers are positional: newContentState forwards its arguments to the
   * AdvertisementRepositoryImpl constructor in this same order, so any change to that
   * constructor's parameter order must be matched here, in get() and in newContentState.
   */
  private final Provider<Marker2> playerProvider;

  private final Provider<AdvertisementRemoteRepository> sessionProvider;

  private final Provider<UserLocalRepository> headersProvider;

  private final Provider<EntityMapper<AdvertisementDto, Object, AdTracking>> advertisementProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<LicenseChecker2> clockProvider;

  public ContentStateFactory(Provider<Marker2> playerProvider,
      Provider<AdvertisementRemoteRepository> sessionProvider,
      Provider<UserLocalRepository> headersProvider,
      Provider<EntityMapper<AdvertisementDto, Object, AdTracking>> advertisementProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<LicenseChecker2> clockProvider) {
    this.playerProvider = playerProvider;
    this.sessionProvider = sessionProvider;
    this.headersProvider = headersProvider;
    this.advertisementProvider = advertisementProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AdvertisementRepositoryImpl get() {
    return newContentState(playerProvider.get(), sessionProvider.get(), headersProvider.get(), advertisementProvider.get(), deviceRepositoryProvider.get(), clockProvider.get());
  }

  public static ContentStateFactory create(Provider<Marker2> playerProvider,
      Provider<AdvertisementRemoteRepository> sessionProvider,
      Provider<UserLocalRepository> headersProvider,
      Provider<EntityMapper<AdvertisementDto, Object, AdTracking>> advertisementProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<LicenseChecker2> clockProvider) {
    return new ContentStateFactory(playerProvider, sessionProvider, headersProvider, advertisementProvider, deviceRepositoryProvider, clockProvider);
  }

  /**
   * Parameter names follow the factory's fields, not the target class, so only position links each
   * argument to the constructor parameter it feeds.
   */
  public static AdvertisementRepositoryImpl newContentState(Marker2 playerStore,
      AdvertisementRemoteRepository sessionStore, UserLocalRepository headersStore,
      EntityMapper<AdvertisementDto, Object, AdTracking> advertisementMapper,
      IDeviceRepository deviceRepository, LicenseChecker2 clock) {
    return new AdvertisementRepositoryImpl(playerStore, sessionStore, headersStore, advertisementMapper, deviceRepository, clock);
  }
}
