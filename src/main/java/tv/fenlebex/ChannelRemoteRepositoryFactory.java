/*
 * Builds a UserSettingsApi3 from a ChannelRestApi, a DeviceLocalRepository and a RemoteRequester.
 * get() resolves the three providers in that order and hands them to
 * provideChannelRemoteRepository, which delegates to DataModule.provideChannelRepository. Each
 * get() repeats the whole chain.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies UserSettingsApi3 from DataModule.provideChannelRepository. Provider names do not
 * match their types: storeProvider gives ChannelRestApi, httpProvider gives DeviceLocalRepository
 * and authProvider gives RemoteRequester.
 */
public final class ChannelRemoteRepositoryFactory implements Provider {
  private final DataModule module;

  private final Provider<ChannelRestApi> storeProvider;

  private final Provider<DeviceLocalRepository> httpProvider;

  private final Provider<RemoteRequester> authProvider;

  public ChannelRemoteRepositoryFactory(DataModule module, Provider<ChannelRestApi> storeProvider,
      Provider<DeviceLocalRepository> httpProvider, Provider<RemoteRequester> authProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.httpProvider = httpProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserSettingsApi3 get() {
    // The argument order must match the static method's parameters: store, then http, then auth.
    return provideChannelRemoteRepository(module, storeProvider.get(), httpProvider.get(), authProvider.get());
  }

  public static ChannelRemoteRepositoryFactory create(DataModule module, Provider<ChannelRestApi> storeProvider,
      Provider<DeviceLocalRepository> httpProvider, Provider<RemoteRequester> authProvider) {
    return new ChannelRemoteRepositoryFactory(module, storeProvider, httpProvider, authProvider);
  }

  public static UserSettingsApi3 provideChannelRemoteRepository(DataModule instance, ChannelRestApi store,
      DeviceLocalRepository http, RemoteRequester auth) {
    // The module's provideChannelRepository supplies the value; a null result is rejected with a
    // NullPointerException, so get() never returns null.
    return Objects.requireNonNull(instance.provideChannelRepository(store, http, auth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
