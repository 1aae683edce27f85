/*
 * Supplies SearchServiceImpl objects. get() resolves a SearchRepository3 from the stored provider,
 * and newInstance hands it to the SearchServiceImpl constructor.
 */
package tv.fenlebex.api.domain.service.search;

import javax.inject.Provider;

import tv.fenlebex.SearchRepository3;

public final class SearchServiceFactory implements Provider {
    private final Provider<SearchRepository3> searchSdkProvider;

    public SearchServiceFactory(Provider<SearchRepository3> searchSdkProvider) {
        this.searchSdkProvider = searchSdkProvider;
    }

    @Override
    public SearchServiceImpl get() {
        return newInstance(searchSdkProvider.get());
    }

    public static SearchServiceFactory create(Provider<SearchRepository3> searchSdkProvider) {
        return new SearchServiceFactory(searchSdkProvider);
    }

    /**
     * Lets callers that already hold a SearchRepository3 build the same service without going
     * through a Provider.
     */
    public static SearchServiceImpl newInstance(SearchRepository3 searchSdk) {
        return new SearchServiceImpl(searchSdk);
    }
}
