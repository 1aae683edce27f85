/*
 * Builds an IDeviceRepository through RepositoryModule.provideDeviceRepository from a
 * DeviceLocalRepository, a DeviceService, a UserLocalRepository and an ILocalCache. get() resolves
 * each provider and passes the results, together with the stored module, to the static method,
 * which rejects a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

public final class DeviceRepositoryProvider
    implements Provider<IDeviceRepository> {
  /**
   * The four provider fields are declared in the same order as the parameters of
   * provideDeviceRepository, and that order is kept in every call below.
   */
  private final Provider<DeviceLocalRepository> source;

  private final Provider<DeviceService> config;

  private final Provider<UserLocalRepository> store;

  private final Provider<ILocalCache> cache;

  public DeviceRepositoryProvider(
      RepositoryModule module, Provider<DeviceLocalRepository> source,
      Provider<DeviceService> config, Provider<UserLocalRepository> store,
      Provider<ILocalCache> cache) {
    this.module = module;
    this.source = source;
    this.config = config;
    this.store = store;
    this.cache = cache;
  }

  @Override
  public IDeviceRepository get() {
    // Java evaluates arguments left to right, so on every call the providers are resolved in the
    // order source, config, store, cache.
    return provideDeviceRepository(module, source.get(), config.get(),
        store.get(), cache.get());
  }

  public static DeviceRepositoryProvider create(
      RepositoryModule module, Provider<DeviceLocalRepository> source,
      Provider<DeviceService> config, Provider<UserLocalRepository> store,
      Provider<ILocalCache> cache) {
    return new DeviceRepositoryProvider(module, source, config, store, cache);
  }

  private final RepositoryModule module;

  public static IDeviceRepository provideDeviceRepository(
      RepositoryModule instance, DeviceLocalRepository source, DeviceService config,
      UserLocalRepository store, ILocalCache cache) {
    IDeviceRepository repository =
        instance.provideDeviceRepository(source, config, store, cache);
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
