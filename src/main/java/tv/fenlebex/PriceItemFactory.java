/*
 * Hands out MapperModule.providePriceItemMapper through a Provider. The mapper's type arguments
 * are PriceItemDto, PriceOffer and the serialization RentalOffer, which the signatures write fully
 * qualified. No inputs are needed, so get() just forwards the stored module to the static
 * providePriceItem.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.PriceItemDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer;

public final class PriceItemFactory implements Provider<EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer>> {
  private final MapperModule apiModule;

  public PriceItemFactory(MapperModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer> get() {
    return providePriceItem(apiModule);
  }

  public static PriceItemFactory create(MapperModule apiModule) {
    return new PriceItemFactory(apiModule);
  }

  public static EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer> providePriceItem(
      MapperModule instance) {
    // A null mapper from the module causes NullPointerException.
    return Objects.requireNonNull(instance.providePriceItemMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
