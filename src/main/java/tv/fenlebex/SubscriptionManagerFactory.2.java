/*
 * Supplies a SubscriptionStore from DataModule.provideSubscriptionRepository, combining three
 * EntityMappers with a SubscriptionDao and an ILocalCache. The mappers cover subscription
 * packages, active subscriptions and purchase price offers, each with a concrete middle type
 * argument instead of Object. The constructor and create only store the module and five providers.
 * get() resolves them in field order and passes them to the static provideSubscriptionManager,
 * which throws NullPointerException with a fixed message if the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto;
import tv.fenlebex.api.data.dto.SubscriptionDto;
import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.database.dao.SubscriptionDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer;
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage;

public final class SubscriptionManagerFactory implements Provider {
  private final DataModule module;

  /**
   * The three mapper fields differ in every type argument, so passing one where another is
   * expected does not compile.
   */
  private final Provider<EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>> subscriptionProvider;

  private final Provider<EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>> activeProvider;

  private final Provider<EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, PriceOffer>> purchaseInfoProvider;

  private final Provider<SubscriptionDao> daoProvider;

  private final Provider<ILocalCache> cacheProvider;

  public SubscriptionManagerFactory(DataModule module,
      Provider<EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>> subscriptionProvider,
      Provider<EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>> activeProvider,
      Provider<EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, PriceOffer>> purchaseInfoProvider,
      Provider<SubscriptionDao> daoProvider, Provider<ILocalCache> cacheProvider) {
    this.module = module;
    this.subscriptionProvider = subscriptionProvider;
    this.activeProvider = activeProvider;
    this.purchaseInfoProvider = purchaseInfoProvider;
    this.daoProvider = daoProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SubscriptionStore get() {
    // All five providers are queried before the module call; an exception from any of them stops
    // provideSubscriptionRepository from running.
    return provideSubscriptionManager(module, subscriptionProvider.get(), activeProvider.get(), purchaseInfoProvider.get(), daoProvider.get(), cacheProvider.get());
  }

  public static SubscriptionManagerFactory create(DataModule module,
      Provider<EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>> subscriptionProvider,
      Provider<EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>> activeProvider,
      Provider<EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, PriceOffer>> purchaseInfoProvider,
      Provider<SubscriptionDao> daoProvider, Provider<ILocalCache> cacheProvider) {
    return new SubscriptionManagerFactory(module, subscriptionProvider, activeProvider, purchaseInfoProvider, daoProvider, cacheProvider);
  }

  /**
   * Callers that already hold the mappers, DAO and cache can use this directly; the argument order
   * must match provideSubscriptionRepository.
   */
  public static SubscriptionStore provideSubscriptionManager(DataModule module,
      EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage> subscriptionMapper,
      EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription> activeMapper,
      EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, PriceOffer> purchaseInfoMapper,
      SubscriptionDao dao, ILocalCache cache) {
    return Objects.requireNonNull(module.provideSubscriptionRepository(subscriptionMapper, activeMapper, purchaseInfoMapper, dao, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
