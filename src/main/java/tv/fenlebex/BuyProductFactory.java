/*
 * Supplies the buy-product EntityMapper from MapperModule.provideBuyProductMapper, which takes no
 * dependencies, so the factory holds only the module. get() delegates to the static
 * provideBuyProduct, which throws NullPointerException if the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionBuyProductDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductSummary;

public final class BuyProductFactory implements Provider {
  private final MapperModule module;

  public BuyProductFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary> get() {
    return provideBuyProduct(module);
  }

  public static BuyProductFactory create(MapperModule module) {
    return new BuyProductFactory(module);
  }

  /**
   * Usable without a factory instance when the module is already at hand.
   */
  public static EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary> provideBuyProduct(
      MapperModule module) {
    return Objects.requireNonNull(module.provideBuyProductMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
