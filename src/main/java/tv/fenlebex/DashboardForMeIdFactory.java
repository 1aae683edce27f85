/*
 * Supplies the mapper typed over DashboardForMeDto, Object and DashboardItem by asking
 * MapperModule.provideForMeMapper on every get(); the module is the only dependency.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardForMeDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;

public final class DashboardForMeIdFactory implements Provider {
  private final MapperModule component;

  public DashboardForMeIdFactory(MapperModule component) {
    this.component = component;
  }

  public static EntityMapper<DashboardForMeDto, Object, DashboardItem> provideDashboardForMeId(
      MapperModule instance) {
    // A null from provideForMeMapper fails with a NullPointerException and the message shown, so
    // it is never returned from get().
    return Objects.requireNonNull(instance.provideForMeMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<DashboardForMeDto, Object, DashboardItem> get() {
    return provideDashboardForMeId(component);
  }

  public static DashboardForMeIdFactory create(MapperModule component) {
    return new DashboardForMeIdFactory(component);
  }
}
