/*
 * Supplies a new SearchRepository2 on each get(), constructed by newInstance() from the SearchApi
 * that the single provider returns.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class ReminderRepositoryFactory2 implements Provider<SearchRepository2> {
    /**
     * The only dependency; its get() runs once for every call to this factory's get().
     */
    private final Provider<SearchApi> provider;

    public ReminderRepositoryFactory2(Provider<SearchApi> provider) {
        this.provider = provider;
    }

    @Override
    public SearchRepository2 get() {
        return newInstance(this.provider.get());
    }

    public static ReminderRepositoryFactory2 create(Provider<SearchApi> provider) {
        return new ReminderRepositoryFactory2(provider);
    }

    public static SearchRepository2 newInstance(SearchApi searchApi) {
        return new SearchRepository2(searchApi);
    }
}
