/*
 * Supplies the EntityMapper that links DashboardActionBuySubscriptionDto with SubscriptionSummary.
 * It takes this from MapperModule.provideBuySubscriptionMapper and checks that it is non-null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionBuySubscriptionDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionSummary;

public final class DashboardBuySubscriptionIdFactory implements Provider {
  private final MapperModule module;

  public DashboardBuySubscriptionIdFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary> get() {
    // Each call asks the module again, and nothing is cached in this factory.
    return provideDashboardBuySubscriptionId(module);
  }

  public static DashboardBuySubscriptionIdFactory create(MapperModule module) {
    return new DashboardBuySubscriptionIdFactory(module);
  }

  public static EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary> provideDashboardBuySubscriptionId(
      MapperModule instance) {
    // If the module returns null, a NullPointerException with this message is thrown here.
    return Objects.requireNonNull(instance.provideBuySubscriptionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
