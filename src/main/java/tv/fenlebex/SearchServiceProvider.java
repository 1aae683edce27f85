/*
 * Supplies an ISearchService that ServiceModule's provideSearchService builds from a
 * SearchRepository3. On every call, get() resolves the repository anew and forwards it through the
 * static provideSearchService, which throws NullPointerException with the message below if the
 * module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.search.ISearchService;

public final class SearchServiceProvider implements Provider {
  private final ServiceModule module;

  private final Provider<SearchRepository3> searchRepository3Provider;

  public SearchServiceProvider(ServiceModule module,
      Provider<SearchRepository3> searchRepository3Provider) {
    this.module = module;
    this.searchRepository3Provider = searchRepository3Provider;
  }

  @Override
  public ISearchService get() {
    // No instance is cached, so repeated calls reach the module repeatedly.
    return provideSearchService(module, searchRepository3Provider.get());
  }

  public static SearchServiceProvider create(ServiceModule module,
      Provider<SearchRepository3> searchRepository3Provider) {
    return new SearchServiceProvider(module, searchRepository3Provider);
  }

  public static ISearchService provideSearchService(ServiceModule instance,
      SearchRepository3 searchRepository3) {
    return Objects.requireNonNull(instance.provideSearchService(searchRepository3), "Cannot return null from a non-@Nullable @Provides method");
  }
}
