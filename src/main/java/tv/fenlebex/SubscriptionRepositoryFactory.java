/*
 * Builds a SubscriptionRepositoryImpl from its constructor. It needs three mappers (subscription,
 * active subscription, purchase info), a SubscriptionDao and an ILocalCache. Each dependency is a
 * Provider that get() resolves once per call, in field order. get() passes the results to the
 * static newSubscriptionRepository. No module method is involved, so there is no null check.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto;
import tv.fenlebex.api.data.dto.SubscriptionDto;
import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.database.dao.SubscriptionDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage;

public final class SubscriptionRepositoryFactory implements Provider<SubscriptionRepositoryImpl> {
  /**
   * Maps SubscriptionDto, SubscriptionProduct and SubscriptionPackage.
   */
  private final Provider<EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>> subscriptionProvider;

  /**
   * Maps ActiveSubscriptionDto, SubscriptionInfo and the serialization Subscription type.
   */
  private final Provider<EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>> activeProvider;

  /**
   * The serialization PriceOffer is written out in full because the plain name PriceOffer would
   * mean tv.fenlebex.PriceOffer in this package.
   */
  private final Provider<EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer>> purchaseInfoProvider;

  private final Provider<SubscriptionDao> daoProvider;

  private final Provider<ILocalCache> cacheProvider;

  public SubscriptionRepositoryFactory(
      Provider<EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>> subscriptionProvider,
      Provider<EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>> activeProvider,
      Provider<EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer>> purchaseInfoProvider,
      Provider<SubscriptionDao> daoProvider, Provider<ILocalCache> cacheProvider) {
    this.subscriptionProvider = subscriptionProvider;
    this.activeProvider = activeProvider;
    this.purchaseInfoProvider = purchaseInfoProvider;
    this.daoProvider = daoProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SubscriptionRepositoryImpl get() {
    // Arguments evaluate left to right: the subscription, active and purchase-info mappers, then
    // the DAO, then the cache. A throwing provider stops the ones after it.
    return newSubscriptionRepository(subscriptionProvider.get(), activeProvider.get(), purchaseInfoProvider.get(), daoProvider.get(), cacheProvider.get());
  }

  public static SubscriptionRepositoryFactory create(
      Provider<EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>> subscriptionProvider,
      Provider<EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>> activeProvider,
      Provider<EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer>> purchaseInfoProvider,
      Provider<SubscriptionDao> daoProvider, Provider<ILocalCache> cacheProvider) {
    return new SubscriptionRepositoryFactory(subscriptionProvider, activeProvider, purchaseInfoProvider, daoProvider, cacheProvider);
  }

  public static SubscriptionRepositoryImpl newSubscriptionRepository(
      EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage> subscription,
      EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription> active,
      EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer> purchaseInfo,
      SubscriptionDao subscriptionDao, ILocalCache cache) {
    // The five values are passed through in the same order; each call creates a new repository.
    return new SubscriptionRepositoryImpl(subscription, active, purchaseInfo, subscriptionDao, cache);
  }
}
