/*
 * Supplies the mapper typed over DashboardMediaResourceDto, Object and StreamSource2, the same
 * type IdWrapperFactory consumes. The module's provideMediaResourceMapper does the work on each
 * get().
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardMediaResourceDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2;

public final class DashboardMediaIdFactory implements Provider {
  private final MapperModule component;

  public DashboardMediaIdFactory(MapperModule component) {
    this.component = component;
  }

  public static EntityMapper<DashboardMediaResourceDto, Object, StreamSource2> provideDashboardMediaId(
      MapperModule instance) {
    // requireNonNull rejects a null mapper with a NullPointerException.
    return Objects.requireNonNull(instance.provideMediaResourceMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<DashboardMediaResourceDto, Object, StreamSource2> get() {
    return provideDashboardMediaId(component);
  }

  public static DashboardMediaIdFactory create(MapperModule component) {
    return new DashboardMediaIdFactory(component);
  }
}
