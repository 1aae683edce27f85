/*
 * Builds a new SeriesRepositoryImpl2 on every get() from a SeriesApi and a RemoteRequester, which
 * are asked from their Providers in that order at each call. Construction goes straight through
 * the constructor, so there is no module and no null check.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class PairedUiFactory implements Provider<SeriesRepositoryImpl2> {
  private final Provider<SeriesApi> seriesApiProvider;

  private final Provider<RemoteRequester> remoteRequesterProvider;

  public PairedUiFactory(
      Provider<SeriesApi> seriesApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
    this.seriesApiProvider = seriesApiProvider;
    this.remoteRequesterProvider = remoteRequesterProvider;
  }

  @Override
  public SeriesRepositoryImpl2 get() {
    return newInstance(seriesApiProvider.get(), remoteRequesterProvider.get());
  }

  public static PairedUiFactory create(
      Provider<SeriesApi> seriesApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
    return new PairedUiFactory(seriesApiProvider, remoteRequesterProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; no Provider is consulted.
   */
  public static SeriesRepositoryImpl2 newInstance(
      SeriesApi seriesApi, RemoteRequester remoteRequester) {
    return new SeriesRepositoryImpl2(seriesApi, remoteRequester);
  }
}
