package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

/**
 * Supplies TimeshiftRepositoryImpl2 from a TimeshiftLocalRepository, a UserPagesSource, the UserManager
 * and the local cache. All four are fetched again from their providers on each get().
 */
public final class SessionFactory2 implements Provider<TimeshiftRepositoryImpl2> {
    private final Provider<TimeshiftLocalRepository> sessionProvider;

    private final Provider<UserPagesSource> tokenProvider;

    private final Provider<UserManager> userProvider;

    private final Provider<ILocalCache> cacheProvider;

    public SessionFactory2(Provider<TimeshiftLocalRepository> sessionProvider, Provider<UserPagesSource> tokenProvider, Provider<UserManager> userProvider, Provider<ILocalCache> cacheProvider) {
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.userProvider = userProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public TimeshiftRepositoryImpl2 get() {
        return newInstance(this.sessionProvider.get(), this.tokenProvider.get(), this.userProvider.get(), this.cacheProvider.get());
    }

    public static SessionFactory2 create(Provider<TimeshiftLocalRepository> sessionProvider, Provider<UserPagesSource> tokenProvider, Provider<UserManager> userProvider, Provider<ILocalCache> cacheProvider) {
        return new SessionFactory2(sessionProvider, tokenProvider, userProvider, cacheProvider);
    }

    /**
     * Parameter order follows the TimeshiftRepositoryImpl2 constructor, with the UserPagesSource
     * second, after the TimeshiftLocalRepository.
     */
    public static TimeshiftRepositoryImpl2 newInstance(TimeshiftLocalRepository timeshiftRepository, UserPagesSource timeshiftDataSource, UserManager userManager, ILocalCache iLocalCache) {
        return new TimeshiftRepositoryImpl2(timeshiftRepository, timeshiftDataSource, userManager, iLocalCache);
    }
}
