/*
 * Creates EpgRepositoryImpl instances from a TvProgramApi and a DeviceLocalRepository. Each is
 * pulled from its provider on every get() and passed to the constructor through
 * provideEpgRepositoryImpl.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class EpgRepositoryImplFactory implements Provider {
  private final Provider<TvProgramApi> tvProgramApiProvider;

  /**
   * Named deviceInfoProvider but typed as the DeviceLocalRepository provider, as in the reminder
   * and subscription factories.
   */
  private final Provider<DeviceLocalRepository> deviceInfoProvider;

  public EpgRepositoryImplFactory(Provider<TvProgramApi> tvProgramApiProvider, Provider<DeviceLocalRepository> deviceInfoProvider) {
    this.tvProgramApiProvider = tvProgramApiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public EpgRepositoryImpl get() {
    return provideEpgRepositoryImpl(tvProgramApiProvider.get(), deviceInfoProvider.get());
  }

  public static EpgRepositoryImplFactory create(Provider<TvProgramApi> tvProgramApiProvider, Provider<DeviceLocalRepository> deviceInfoProvider) {
    return new EpgRepositoryImplFactory(tvProgramApiProvider, deviceInfoProvider);
  }

  public static EpgRepositoryImpl provideEpgRepositoryImpl(TvProgramApi tvProgramApi, DeviceLocalRepository deviceInfo) {
    // A constructor call, so no null check is needed.
    return new EpgRepositoryImpl(tvProgramApi, deviceInfo);
  }
}
