/*
 * Builds a DashboardActionBuyPriceMapper around the buy-type EntityMapper supplied by its
 * provider. get() pulls the mapper and passes it to the static
 * provideDashboardActionBuyPriceMapper, which calls the constructor, with no module and no null
 * check.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionBuyTypeDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyType;

public final class DashboardActionBuyPriceMapperFactory implements Provider {
  /**
   * The type arguments are the same three that DashboardActionBuyIdFactory.get() returns, with
   * Object as the middle one.
   */
  private final Provider<EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType>> mapperProvider;

  public DashboardActionBuyPriceMapperFactory(
      Provider<EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType>> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DashboardActionBuyPriceMapper get() {
    // A fresh price mapper is built on each call around whatever mapper the provider returns at
    // that moment.
    return provideDashboardActionBuyPriceMapper(mapperProvider.get());
  }

  public static DashboardActionBuyPriceMapperFactory create(
      Provider<EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType>> mapperProvider) {
    return new DashboardActionBuyPriceMapperFactory(mapperProvider);
  }

  public static DashboardActionBuyPriceMapper provideDashboardActionBuyPriceMapper(
      EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType> mapper) {
    return new DashboardActionBuyPriceMapper(mapper);
  }
}
