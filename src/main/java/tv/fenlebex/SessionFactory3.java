/*
 * Builds a new TokenizedMediaSourceRepository on every get() from a MediaSourceTokenRepository and
 * a MediaResourceApi2. Both are resolved from their Providers at each call, local repository
 * first, and passed straight to the constructor, so there is no module object and no null check.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class SessionFactory3 implements Provider<TokenizedMediaSourceRepository> {
  private final Provider<MediaSourceTokenRepository> localRepositoryProvider;

  private final Provider<MediaResourceApi2> remoteApiProvider;

  public SessionFactory3(
      Provider<MediaSourceTokenRepository> localRepositoryProvider,
      Provider<MediaResourceApi2> remoteApiProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public TokenizedMediaSourceRepository get() {
    return newInstance(localRepositoryProvider.get(), remoteApiProvider.get());
  }

  public static SessionFactory3 create(
      Provider<MediaSourceTokenRepository> localRepositoryProvider,
      Provider<MediaResourceApi2> remoteApiProvider) {
    return new SessionFactory3(localRepositoryProvider, remoteApiProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; no Provider is consulted.
   */
  public static TokenizedMediaSourceRepository newInstance(
      MediaSourceTokenRepository localRepository, MediaResourceApi2 remoteApi) {
    return new TokenizedMediaSourceRepository(localRepository, remoteApi);
  }
}
