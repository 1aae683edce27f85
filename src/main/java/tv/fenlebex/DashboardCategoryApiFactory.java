/*
 * Supplies the EntityMapper typed over DashboardCategoryDto, Object and DashboardItem from
 * MapperModule.provideDashboardCategoryMapper, delegating on every get() without caching.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardCategoryDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;

public final class DashboardCategoryApiFactory implements Provider {
  private final MapperModule module;

  public DashboardCategoryApiFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<DashboardCategoryDto, Object, DashboardItem> get() {
    return provideDashboardCategoryApi(module);
  }

  public static DashboardCategoryApiFactory create(MapperModule module) {
    return new DashboardCategoryApiFactory(module);
  }

  /**
   * Static, so a caller holding a MapperModule can get the mapper without a factory instance; a
   * null from the module becomes a NullPointerException.
   */
  public static EntityMapper<DashboardCategoryDto, Object, DashboardItem> provideDashboardCategoryApi(MapperModule module) {
    return Objects.requireNonNull(module.provideDashboardCategoryMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
