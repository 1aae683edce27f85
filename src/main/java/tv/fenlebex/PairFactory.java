/*
 * Builds a new DashboardRepository on every get() from a SystemApi and a RemoteRequester, each
 * resolved from its Provider at that call, in that order. The constructor is called directly, so
 * no null check is needed.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class PairFactory implements Provider<DashboardRepository> {
  private final Provider<SystemApi> systemApiProvider;

  private final Provider<RemoteRequester> remoteRequesterProvider;

  public PairFactory(
      Provider<SystemApi> systemApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
    this.systemApiProvider = systemApiProvider;
    this.remoteRequesterProvider = remoteRequesterProvider;
  }

  @Override
  public DashboardRepository get() {
    return newInstance(systemApiProvider.get(), remoteRequesterProvider.get());
  }

  public static PairFactory create(
      Provider<SystemApi> systemApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
    return new PairFactory(systemApiProvider, remoteRequesterProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; no Provider is consulted.
   */
  public static DashboardRepository newInstance(
      SystemApi systemApi, RemoteRequester remoteRequester) {
    return new DashboardRepository(systemApi, remoteRequester);
  }
}
