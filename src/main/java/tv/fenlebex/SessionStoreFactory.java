/*
 * get() resolves the AppInfo and then the ILocalCache on every call. It passes them, with the
 * stored DataModule, to the static provideSessionStore. That method turns a null repository into a
 * NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.application.AppInfo;
import tv.fenlebex.api.data.local.cache.ILocalCache;

/**
 * Supplies DeviceLocalRepository from DataModule.provideDeviceLocalRepository, which needs the AppInfo and
 * the local cache.
 */
public final class SessionStoreFactory implements Provider<DeviceLocalRepository> {
  private final DataModule dataModule;

  private final Provider<AppInfo> appProvider;

  private final Provider<ILocalCache> localCacheProvider;

  public SessionStoreFactory(DataModule dataModule, Provider<AppInfo> appProvider,
      Provider<ILocalCache> localCacheProvider) {
    this.dataModule = dataModule;
    this.appProvider = appProvider;
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public DeviceLocalRepository get() {
    // The order matters only for which provider is asked first; both are fetched on every call.
    return provideSessionStore(dataModule, appProvider.get(), localCacheProvider.get());
  }

  public static SessionStoreFactory create(DataModule dataModule, Provider<AppInfo> appProvider,
      Provider<ILocalCache> localCacheProvider) {
    return new SessionStoreFactory(dataModule, appProvider, localCacheProvider);
  }

  public static DeviceLocalRepository provideSessionStore(DataModule dataModule, AppInfo app,
      ILocalCache local) {
    // AppInfo goes first and the local cache second, as provideDeviceLocalRepository declares.
    return Objects.requireNonNull(dataModule.provideDeviceLocalRepository(app, local), "Cannot return null from a non-@Nullable @Provides method");
  }
}
