/*
 * Supplies the mapper from DashboardActionBuyDto to DashboardAction, which
 * MapperModule.provideBuyMapper assembles from three sub-mappers for price, subscription and
 * product. The module is kept as a plain reference. The sub-mappers sit behind Providers and are
 * only fetched when get() runs, so creating this factory builds nothing. get() pulls one of each
 * and passes them to the static provideDashboardActionBuy. That method is also callable directly
 * by code that already holds the sub-mappers.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionBuyDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyPriceDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyProductDto;
import tv.fenlebex.api.data.dto.DashboardActionBuySubscriptionDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardPrice;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductSummary;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionSummary;

public final class DashboardActionBuyFactory implements Provider<EntityMapper<DashboardActionBuyDto, Object, DashboardAction>> {
  /**
   * Held directly and reused by every get(); unlike the other three fields it is not wrapped in a
   * Provider.
   */
  private final MapperModule remoteModule;

  private final Provider<EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice>> priceProvider;

  private final Provider<EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary>> subscriptionProvider;

  private final Provider<EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary>> productProvider;

  public DashboardActionBuyFactory(MapperModule remoteModule,
      Provider<EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice>> priceProvider,
      Provider<EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary>> subscriptionProvider,
      Provider<EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary>> productProvider) {
    this.remoteModule = remoteModule;
    this.priceProvider = priceProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.productProvider = productProvider;
  }

  @Override
  public EntityMapper<DashboardActionBuyDto, Object, DashboardAction> get() {
    // Java evaluates these arguments left to right, so the price provider is asked first, then
    // subscription, then product. If one of them throws, the later ones are never asked.
    return provideDashboardActionBuy(remoteModule, priceProvider.get(), subscriptionProvider.get(), productProvider.get());
  }

  /**
   * Does the same as the constructor: it only stores the providers and calls none of them.
   */
  public static DashboardActionBuyFactory create(MapperModule remoteModule,
      Provider<EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice>> priceProvider,
      Provider<EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary>> subscriptionProvider,
      Provider<EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary>> productProvider) {
    return new DashboardActionBuyFactory(remoteModule, priceProvider, subscriptionProvider, productProvider);
  }

  public static EntityMapper<DashboardActionBuyDto, Object, DashboardAction> provideDashboardActionBuy(
      MapperModule remoteModule,
      EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice> priceMapper,
      EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary> subscriptionMapper,
      EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary> productMapper) {
    // The sub-mappers reach provideBuyMapper in price, subscription, product order. A null result
    // throws NullPointerException with this message instead of reaching the caller.
    return Objects.requireNonNull(remoteModule.provideBuyMapper(priceMapper, subscriptionMapper, productMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
