/*
 * Supplies the buy-price EntityMapper by calling MapperModule.provideBuyPriceMapper with the
 * buy-type mapper, which this factory resolves from its provider on each get(). The result is
 * checked for null. A module method that returns null fails at get() with a NullPointerException
 * carrying the fixed message, so null is never passed onward.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionBuyPriceDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyTypeDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyType;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardPrice;

public final class BuyPriceFactory implements Provider {
  private final MapperModule module;

  private final Provider<EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType>> buyTypeProvider;

  public BuyPriceFactory(MapperModule module,
      Provider<EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType>> buyTypeProvider) {
    this.module = module;
    this.buyTypeProvider = buyTypeProvider;
  }

  @Override
  public EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice> get() {
    // The buy-type mapper has to be resolved first, because provideBuyPrice takes it as a ready
    // argument.
    return provideBuyPrice(module, buyTypeProvider.get());
  }

  public static BuyPriceFactory create(MapperModule module,
      Provider<EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType>> buyTypeProvider) {
    return new BuyPriceFactory(module, buyTypeProvider);
  }

  public static EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice> provideBuyPrice(
      MapperModule module, EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType> buyTypeMapper) {
    return Objects.requireNonNull(module.provideBuyPriceMapper(buyTypeMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
