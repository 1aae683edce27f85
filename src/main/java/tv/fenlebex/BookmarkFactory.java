/*
 * Builds a VodRepositoryImpl from five collaborators: a VOD repository, the user manager, a
 * purchase service, a subscription service and a bookmark entity mapper. The constructor only
 * stores the five providers, and nothing is resolved until get(). get() pulls one value from each
 * provider in declaration order and passes them to newBookmark. newBookmark calls the constructor
 * directly, so each get() yields a distinct VodRepositoryImpl. Whether the collaborators are
 * shared between calls depends on their providers.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.BookmarkDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark;

public final class BookmarkFactory implements Provider<VodRepositoryImpl> {
  private final Provider<VodRepository> vodRepositoryProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<PurchaseService2> purchaseServiceProvider;
  private final Provider<SubscriptionService> subscriptionServiceProvider;
  private final Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkMapperProvider;

  public BookmarkFactory(Provider<VodRepository> vodRepositoryProvider, Provider<UserManager> userManagerProvider, Provider<PurchaseService2> purchaseServiceProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkMapperProvider) {
    super();
    this.vodRepositoryProvider = vodRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.subscriptionServiceProvider = subscriptionServiceProvider;
    this.bookmarkMapperProvider = bookmarkMapperProvider;
  }

  @Override
  public VodRepositoryImpl get() {
    return BookmarkFactory.newBookmark(this.vodRepositoryProvider.get(), this.userManagerProvider.get(), this.purchaseServiceProvider.get(), this.subscriptionServiceProvider.get(), this.bookmarkMapperProvider.get());
  }

  public static BookmarkFactory create(Provider<VodRepository> vodRepositoryProvider, Provider<UserManager> userManagerProvider, Provider<PurchaseService2> purchaseServiceProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkMapperProvider) {
    return new BookmarkFactory(vodRepositoryProvider, userManagerProvider, purchaseServiceProvider, subscriptionServiceProvider, bookmarkMapperProvider);
  }

  /**
   * Static so that callers already holding the five instances can build the repository without
   * wrapping them in providers. No null checks are made, so a null argument reaches the
   * VodRepositoryImpl constructor unchanged.
   */
  public static VodRepositoryImpl newBookmark(VodRepository vodRepository, UserManager userManager, PurchaseService2 purchaseService, SubscriptionService subscriptionService, EntityMapper<BookmarkDto, Object, Bookmark> bookmarkMapper) {
    return new VodRepositoryImpl(vodRepository, userManager, purchaseService, subscriptionService, bookmarkMapper);
  }
}
