/*
 * Supplies the EntityMapper that turns DashboardSeriesSeasonsDto into WatchDashboard.
 * MapperModule.provideDashboardSeasonsMapper builds it from a row mapper that converts
 * DashboardRowDto into DashboardRow. get() resolves the row mapper on each call and delegates to
 * the static provideSeasons, which throws NullPointerException with a fixed message if the module
 * returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardRowDto;
import tv.fenlebex.api.data.dto.DashboardSeriesSeasonsDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow;
import tv.fenlebex.api.data.remote.rest.api.serialization.WatchDashboard;

public final class SeasonsFactory implements Provider {
  private final MapperModule module;

  private final Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> rowProvider;

  public SeasonsFactory(MapperModule module,
      Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> rowProvider) {
    this.module = module;
    this.rowProvider = rowProvider;
  }

  @Override
  public EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard> get() {
    return provideSeasons(module, rowProvider.get());
  }

  public static SeasonsFactory create(MapperModule module,
      Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> rowProvider) {
    return new SeasonsFactory(module, rowProvider);
  }

  /**
   * Takes the row mapper as a ready instance, so callers outside injection must build it first.
   */
  public static EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard> provideSeasons(
      MapperModule module, EntityMapper<DashboardRowDto, Object, DashboardRow> rowMapper) {
    return Objects.requireNonNull(module.provideDashboardSeasonsMapper(rowMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
