/*
 * The NetworkModule is fixed when the factory is built, while the Retrofit client is pulled on
 * each call. A provider that returns a different client therefore yields an API bound to that
 * client.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DashboardApi3 from NetworkModule.provideDashboardApi, using the Retrofit read from
 * the provider on each get().
 */
public final class PlaylistFactory implements Provider {
  private final NetworkModule remoteModule;

  private final Provider<Retrofit> clientProvider;

  public PlaylistFactory(NetworkModule remoteModule, Provider<Retrofit> clientProvider) {
    this.remoteModule = remoteModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public DashboardApi3 get() {
    return providePlaylist(remoteModule, clientProvider.get());
  }

  public static PlaylistFactory create(NetworkModule remoteModule,
      Provider<Retrofit> clientProvider) {
    return new PlaylistFactory(remoteModule, clientProvider);
  }

  public static DashboardApi3 providePlaylist(NetworkModule remoteModule,
      Retrofit client) {
    // The client is passed on unchanged. A null result from the module raises NullPointerException
    // with the fixed message instead of being returned.
    return Objects.requireNonNull(remoteModule.provideDashboardApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
