/*
 * Takes a TvProgramApi and a DeviceLocalRepository from their providers and has DataModule
 * assemble the repository from them, rejecting a null result. The static method accepts
 * already-resolved values, so code holding both can build the repository without a provider
 * instance.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies EpgRemoteRepository, but the module method it calls is named provideEpgRepository.
 * Search for that name when tracing how the repository is built.
 */
public final class ProgramRepositoryProvider
    implements Provider<EpgRemoteRepository> {
  private final Provider<TvProgramApi> api;

  /**
   * Supplies the DeviceLocalRepository passed second to the module.
   */
  private final Provider<DeviceLocalRepository> deviceInfoSource;

  public ProgramRepositoryProvider(
      DataModule module, Provider<TvProgramApi> api,
      Provider<DeviceLocalRepository> deviceInfoSource) {
    this.module = module;
    this.api = api;
    this.deviceInfoSource = deviceInfoSource;
  }

  @Override
  public EpgRemoteRepository get() {
    // Resolves api, then deviceInfoSource, on every call; this class keeps nothing between calls.
    return provideProgramRepository(module, api.get(), deviceInfoSource.get());
  }

  public static ProgramRepositoryProvider create(
      DataModule module, Provider<TvProgramApi> api,
      Provider<DeviceLocalRepository> deviceInfoSource) {
    return new ProgramRepositoryProvider(module, api, deviceInfoSource);
  }

  private final DataModule module;

  public static EpgRemoteRepository provideProgramRepository(
      DataModule instance, TvProgramApi api,
      DeviceLocalRepository deviceInfoSource) {
    EpgRemoteRepository repository = instance.provideEpgRepository(api, deviceInfoSource);
    // A null from the module becomes a NullPointerException with this message.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
