/*
 * Builds a DrmInfoRepository from a SessionObserver, a StreamResolver, a UserManager, an
 * IDeviceRepository and a Verimatrix DRM info EntityMapper. Each dependency comes from its own
 * provider, read in that order on every get(). The values go to the DrmInfoRepository constructor
 * in the same order through provideDrmInfoRepository. There is no module and no null check, and a
 * new repository is made on each call.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

public final class DrmInfoRepositoryFactory implements Provider {
  private final Provider<SessionObserver> sessionObserverProvider;

  /**
   * Its type is the one StreamResolverFactory.get() returns.
   */
  private final Provider<StreamResolver> streamResolverProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  /**
   * The type arguments match what VerimatrixDrmInfoIdFactory.get() returns, with Object in the
   * middle.
   */
  private final Provider<EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2>> verimatrixDrmIdProvider;

  public DrmInfoRepositoryFactory(Provider<SessionObserver> sessionObserverProvider, Provider<StreamResolver> streamResolverProvider,
      Provider<UserManager> userManagerProvider, Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2>> verimatrixDrmIdProvider) {
    this.sessionObserverProvider = sessionObserverProvider;
    this.streamResolverProvider = streamResolverProvider;
    this.userManagerProvider = userManagerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.verimatrixDrmIdProvider = verimatrixDrmIdProvider;
  }

  @Override
  public DrmInfoRepository get() {
    // A provider that throws stops the build before any later provider is asked.
    return provideDrmInfoRepository(sessionObserverProvider.get(), streamResolverProvider.get(), userManagerProvider.get(), deviceRepositoryProvider.get(), verimatrixDrmIdProvider.get());
  }

  public static DrmInfoRepositoryFactory create(Provider<SessionObserver> sessionObserverProvider,
      Provider<StreamResolver> streamResolverProvider, Provider<UserManager> userManagerProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2>> verimatrixDrmIdProvider) {
    return new DrmInfoRepositoryFactory(sessionObserverProvider, streamResolverProvider, userManagerProvider, deviceRepositoryProvider, verimatrixDrmIdProvider);
  }

  public static DrmInfoRepository provideDrmInfoRepository(SessionObserver sessionObserver, StreamResolver streamResolver,
      UserManager userManager, IDeviceRepository deviceRepository,
      EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2> verimatrixDrmId) {
    // Plain constructor call, so the result is never null.
    return new DrmInfoRepository(sessionObserver, streamResolver, userManager, deviceRepository, verimatrixDrmId);
  }
}
