/*
 * Supplies a VodApi through RepositoryModule.provideVodRepository. It is built from a
 * VodRepository, a UserManager, a PurchaseService2, a SubscriptionService and a bookmark mapper.
 * Those five sit behind Providers that get() resolves on every call, in that order. get() then
 * delegates to the static provideVodApi, which throws NullPointerException when the module yields
 * null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.BookmarkDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark;

public final class VodApiFactory implements Provider<VodApi> {
  private final RepositoryModule repositoryModule;

  /**
   * Holds VodRepository instances, the first argument given to provideVodRepository.
   */
  private final Provider<VodRepository> markerProvider;

  private final Provider<UserManager> userProvider;

  /**
   * Holds PurchaseService2 instances, the third argument.
   */
  private final Provider<PurchaseService2> noticeProvider;

  /**
   * Holds SubscriptionService instances, the fourth argument.
   */
  private final Provider<SubscriptionService> keyProvider;

  /**
   * Maps BookmarkDto to Bookmark; the middle type is left as Object.
   */
  private final Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkProvider;

  public VodApiFactory(RepositoryModule repositoryModule,
      Provider<VodRepository> markerProvider, Provider<UserManager> userProvider,
      Provider<PurchaseService2> noticeProvider, Provider<SubscriptionService> keyProvider,
      Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkProvider) {
    this.repositoryModule = repositoryModule;
    this.markerProvider = markerProvider;
    this.userProvider = userProvider;
    this.noticeProvider = noticeProvider;
    this.keyProvider = keyProvider;
    this.bookmarkProvider = bookmarkProvider;
  }

  @Override
  public VodApi get() {
    // Five provider calls run left to right before the module is invoked, and an exception from
    // any of them stops the rest.
    return provideVodApi(repositoryModule, markerProvider.get(), userProvider.get(), noticeProvider.get(), keyProvider.get(), bookmarkProvider.get());
  }

  public static VodApiFactory create(RepositoryModule repositoryModule,
      Provider<VodRepository> markerProvider, Provider<UserManager> userProvider,
      Provider<PurchaseService2> noticeProvider, Provider<SubscriptionService> keyProvider,
      Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkProvider) {
    return new VodApiFactory(repositoryModule, markerProvider, userProvider, noticeProvider, keyProvider, bookmarkProvider);
  }

  public static VodApi provideVodApi(RepositoryModule repositoryModule, VodRepository marker,
      UserManager user, PurchaseService2 notice, SubscriptionService key,
      EntityMapper<BookmarkDto, Object, Bookmark> bookmark) {
    // The argument order here must match provideVodRepository's parameters. VodRepository,
    // UserManager, PurchaseService2 and SubscriptionService are distinct types, so a mismatch
    // among them would fail to compile.
    return Objects.requireNonNull(repositoryModule.provideVodRepository(marker, user, notice, key, bookmark), "Cannot return null from a non-@Nullable @Provides method");
  }
}
