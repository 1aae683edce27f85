/*
 * Builds ProductPurchaseRepositoryImpl with its constructor from a PurchaseRepository2, a
 * PurchaseApi, a UserManager and an ILocalCache, with no module and no null check. get() resolves
 * the four providers and passes them, in the constructor's order, through the static method.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class ProductPurchaseRepositoryProvider
    implements Provider<ProductPurchaseRepositoryImpl> {
  /**
   * Each of the four providers is held unresolved until get(); neither the constructor nor create
   * calls them.
   */
  private final Provider<PurchaseRepository2> productLocalRepository;

  private final Provider<PurchaseApi> productRemoteRepository;

  private final Provider<UserManager> userRepository;

  private final Provider<ILocalCache> localCache;

  public ProductPurchaseRepositoryProvider(
      Provider<PurchaseRepository2> productLocalRepository,
      Provider<PurchaseApi> productRemoteRepository,
      Provider<UserManager> userRepository,
      Provider<ILocalCache> localCache) {
    this.productLocalRepository = productLocalRepository;
    this.productRemoteRepository = productRemoteRepository;
    this.userRepository = userRepository;
    this.localCache = localCache;
  }

  @Override
  public ProductPurchaseRepositoryImpl get() {
    // Resolution order is productLocalRepository, productRemoteRepository, userRepository,
    // localCache, and each call returns a new repository.
    return provideProductPurchaseRepository(productLocalRepository.get(),
        productRemoteRepository.get(), userRepository.get(), localCache.get());
  }

  public static ProductPurchaseRepositoryProvider create(
      Provider<PurchaseRepository2> productLocalRepository,
      Provider<PurchaseApi> productRemoteRepository,
      Provider<UserManager> userRepository,
      Provider<ILocalCache> localCache) {
    return new ProductPurchaseRepositoryProvider(
        productLocalRepository,
        productRemoteRepository,
        userRepository,
        localCache);
  }

  public static ProductPurchaseRepositoryImpl provideProductPurchaseRepository(
      PurchaseRepository2 productLocalRepository,
      PurchaseApi productRemoteRepository,
      UserManager userRepository,
      ILocalCache localCache) {
    // new cannot yield null, so this path needs no requireNonNull.
    return new ProductPurchaseRepositoryImpl(
        productLocalRepository,
        productRemoteRepository,
        userRepository,
        localCache);
  }
}
