/*
 * Builds a new DashboardRepositoryImpl on every get() from a DashboardApi2 and a UserManager, each
 * read from its own provider at that moment.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class CombinedSessionFactory implements Provider {
  private final Provider<DashboardApi2> sessionStoreProvider;

  private final Provider<UserManager> tokenStoreProvider;

  public CombinedSessionFactory(Provider<DashboardApi2> sessionStoreProvider,
      Provider<UserManager> tokenStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public DashboardRepositoryImpl get() {
    // Java evaluates arguments left to right, so the DashboardApi2 provider is queried before the
    // UserManager provider.
    return newCombinedSession(sessionStoreProvider.get(), tokenStoreProvider.get());
  }

  public static CombinedSessionFactory create(Provider<DashboardApi2> sessionStoreProvider,
      Provider<UserManager> tokenStoreProvider) {
    return new CombinedSessionFactory(sessionStoreProvider, tokenStoreProvider);
  }

  /**
   * Passes both arguments to the constructor as given, in the same order, with no null check.
   */
  public static DashboardRepositoryImpl newCombinedSession(DashboardApi2 sessionStore,
      UserManager tokenStore) {
    return new DashboardRepositoryImpl(sessionStore, tokenStore);
  }
}
