/*
 * The constructor and create only store the module and five providers, so building this factory
 * resolves nothing. The static method takes already-resolved values, so code that holds them can
 * get a DrmRepository without a provider instance; both paths end in the same null check.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

/**
 * Supplies DrmRepository through RepositoryModule.provideDrmRepository. It gathers the session,
 * stream, device, user and Verimatrix mapper dependencies from their providers on each get() call.
 */
public final class DrmInfoProviderFactory implements Provider<DrmRepository> {
  /**
   * drmConfig holds the SessionObserver provider and drmSession the StreamResolver provider; they
   * reach provideDrmRepository first and second in that order.
   */
  private final Provider<SessionObserver> drmConfig;

  private final Provider<StreamResolver> drmSession;

  private final Provider<IDeviceRepository> deviceRepository;

  /**
   * sessionStore supplies the UserManager passed fourth to the module.
   */
  private final Provider<UserManager> sessionStore;

  private final Provider<EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2>> verimatrixModel;

  public DrmInfoProviderFactory(
      RepositoryModule module, Provider<SessionObserver> drmConfig,
      Provider<StreamResolver> drmSession,
      Provider<IDeviceRepository> deviceRepository,
      Provider<UserManager> sessionStore,
      Provider<EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2>> verimatrixModel) {
    this.module = module;
    this.drmConfig = drmConfig;
    this.drmSession = drmSession;
    this.deviceRepository = deviceRepository;
    this.sessionStore = sessionStore;
    this.verimatrixModel = verimatrixModel;
  }

  @Override
  public DrmRepository get() {
    // Each call resolves all five providers left to right, so any of them that creates objects
    // does so again for every DrmRepository requested.
    return provideDrmInfoProvider(module, drmConfig.get(), drmSession.get(),
        deviceRepository.get(), sessionStore.get(), verimatrixModel.get());
  }

  public static DrmInfoProviderFactory create(
      RepositoryModule module, Provider<SessionObserver> drmConfig,
      Provider<StreamResolver> drmSession,
      Provider<IDeviceRepository> deviceRepository,
      Provider<UserManager> sessionStore,
      Provider<EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2>> verimatrixModel) {
    return new DrmInfoProviderFactory(
        module,
        drmConfig,
        drmSession,
        deviceRepository,
        sessionStore,
        verimatrixModel);
  }

  private final RepositoryModule module;

  public static DrmRepository provideDrmInfoProvider(
      RepositoryModule instance, SessionObserver drmConfig,
      StreamResolver drmSession, IDeviceRepository deviceRepository,
      UserManager sessionStore,
      EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2> verimatrixModel) {
    DrmRepository provider = instance.provideDrmRepository(
        drmConfig, drmSession, deviceRepository, sessionStore, verimatrixModel);
    // A null DrmRepository from the module ends here in a NullPointerException with this message.
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
