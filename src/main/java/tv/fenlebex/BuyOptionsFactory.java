/*
 * Builds a DashboardActionBuyMapper from three EntityMapper dependencies: one for buy prices, one
 * for subscription summaries and one for product summaries. The constructor and create only store
 * the providers, so no dependency is resolved until get() runs. get() pulls one mapper from each
 * provider, in price, subscription, product order, and hands them to newBuyOptions. newBuyOptions
 * calls the DashboardActionBuyMapper constructor directly, with no module involved.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionBuyPriceDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyProductDto;
import tv.fenlebex.api.data.dto.DashboardActionBuySubscriptionDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardPrice;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductSummary;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionSummary;

public final class BuyOptionsFactory implements Provider {
  private final Provider<EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice>> priceProvider;

  private final Provider<EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary>> subscriptionProvider;

  private final Provider<EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary>> productProvider;

  public BuyOptionsFactory(
      Provider<EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice>> priceProvider,
      Provider<EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary>> subscriptionProvider,
      Provider<EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary>> productProvider) {
    this.priceProvider = priceProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.productProvider = productProvider;
  }

  @Override
  public DashboardActionBuyMapper get() {
    // The three mapper types differ in their DTO and result type arguments, so the compiler
    // rejects any swap of these arguments.
    return newBuyOptions(priceProvider.get(), subscriptionProvider.get(), productProvider.get());
  }

  public static BuyOptionsFactory create(
      Provider<EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice>> priceProvider,
      Provider<EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary>> subscriptionProvider,
      Provider<EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary>> productProvider) {
    return new BuyOptionsFactory(priceProvider, subscriptionProvider, productProvider);
  }

  /**
   * Lets callers that already hold the three mappers skip the providers; each call constructs a
   * new DashboardActionBuyMapper.
   */
  public static DashboardActionBuyMapper newBuyOptions(
      EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice> priceMapper,
      EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary> subscriptionMapper,
      EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary> productMapper) {
    return new DashboardActionBuyMapper(priceMapper, subscriptionMapper, productMapper);
  }
}
