/*
 * Supplies a UserSettingsApi2 that DataModule's provideSystemStatusRepository builds from a
 * SystemApi and a RemoteRequester. On every call, get() resolves both dependencies, in that order,
 * and passes them through the static provideUserSettingsApi, which turns a null module result into
 * a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class ApiClientProvider implements Provider {
  private final DataModule module;

  private final Provider<SystemApi> systemApiProvider;

  private final Provider<RemoteRequester> remoteRequesterProvider;

  public ApiClientProvider(DataModule module, Provider<SystemApi> systemApiProvider,
      Provider<RemoteRequester> remoteRequesterProvider) {
    this.module = module;
    this.systemApiProvider = systemApiProvider;
    this.remoteRequesterProvider = remoteRequesterProvider;
  }

  @Override
  public UserSettingsApi2 get() {
    return provideUserSettingsApi(module, systemApiProvider.get(), remoteRequesterProvider.get());
  }

  public static ApiClientProvider create(DataModule module, Provider<SystemApi> systemApiProvider,
      Provider<RemoteRequester> remoteRequesterProvider) {
    return new ApiClientProvider(module, systemApiProvider, remoteRequesterProvider);
  }

  public static UserSettingsApi2 provideUserSettingsApi(DataModule instance, SystemApi systemApi,
      RemoteRequester remoteRequester) {
    // The returned object comes straight from the module, and this class adds only the null check.
    return Objects.requireNonNull(instance.provideSystemStatusRepository(systemApi, remoteRequester), "Cannot return null from a non-@Nullable @Provides method");
  }
}
