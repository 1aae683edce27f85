/*
 * Wraps the dashboard-row EntityMapper, typed over DashboardRowDto, Object and DashboardRow, in a
 * new DashboardSeriesSeasonsMapper on each get().
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardRowDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow;

public final class DashboardRowFactory implements Provider {
  private final Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> rowApiProvider;

  public DashboardRowFactory(
      Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> rowApiProvider) {
    this.rowApiProvider = rowApiProvider;
  }

  @Override
  public DashboardSeriesSeasonsMapper get() {
    // The row mapper is fetched from its provider on each call, so each
    // DashboardSeriesSeasonsMapper gets whatever instance the provider hands out at that time.
    return newDashboardRow(rowApiProvider.get());
  }

  public static DashboardRowFactory create(
      Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> rowApiProvider) {
    return new DashboardRowFactory(rowApiProvider);
  }

  public static DashboardSeriesSeasonsMapper newDashboardRow(
      EntityMapper<DashboardRowDto, Object, DashboardRow> rowApi) {
    return new DashboardSeriesSeasonsMapper(rowApi);
  }
}
