/*
 * Produces a SubscriptionApi by giving DataModule.provideSubscriptionRestRepository three
 * dependencies, each drawn from its own provider: a SubscriptionRestApi, a RemoteRequester and a
 * DeviceLocalRepository. get() resolves them in that order and passes them through the static
 * provideSubscriptionRemoteRepository. That method rejects a null module result with a
 * NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class SubscriptionRemoteRepositoryFactory implements Provider {
  private final DataModule module;

  private final Provider<SubscriptionRestApi> subscriptionRestApiProvider;

  private final Provider<RemoteRequester> remoteRequesterProvider;

  /**
   * Named deviceInfoProvider, as in the EPG and reminder factories, but typed as the
   * DeviceLocalRepository provider.
   */
  private final Provider<DeviceLocalRepository> deviceInfoProvider;

  public SubscriptionRemoteRepositoryFactory(DataModule module, Provider<SubscriptionRestApi> subscriptionRestApiProvider,
      Provider<RemoteRequester> remoteRequesterProvider, Provider<DeviceLocalRepository> deviceInfoProvider) {
    this.module = module;
    this.subscriptionRestApiProvider = subscriptionRestApiProvider;
    this.remoteRequesterProvider = remoteRequesterProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public SubscriptionApi get() {
    // Nothing is cached: every call reads all three providers and asks the module again.
    return provideSubscriptionRemoteRepository(module, subscriptionRestApiProvider.get(), remoteRequesterProvider.get(), deviceInfoProvider.get());
  }

  public static SubscriptionRemoteRepositoryFactory create(DataModule module, Provider<SubscriptionRestApi> subscriptionRestApiProvider,
      Provider<RemoteRequester> remoteRequesterProvider, Provider<DeviceLocalRepository> deviceInfoProvider) {
    return new SubscriptionRemoteRepositoryFactory(module, subscriptionRestApiProvider, remoteRequesterProvider, deviceInfoProvider);
  }

  /**
   * The class and method are named for a remote repository, while the return type is
   * SubscriptionApi and the module method is provideSubscriptionRestRepository.
   */
  public static SubscriptionApi provideSubscriptionRemoteRepository(DataModule instance, SubscriptionRestApi subscriptionRestApi,
      RemoteRequester remoteRequester, DeviceLocalRepository deviceInfo) {
    return Objects.requireNonNull(instance.provideSubscriptionRestRepository(subscriptionRestApi, remoteRequester, deviceInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
