/*
 * Supplies the mapper typed on DashboardActionSimilarDto, Object and DashboardAction from
 * MapperModule.provideSimilarMapper, and throws NullPointerException if the module yields null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionSimilarDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;

public final class DashboardSimilarActionFactory implements Provider<EntityMapper<DashboardActionSimilarDto, Object, DashboardAction>> {
  private final MapperModule module;

  public DashboardSimilarActionFactory(MapperModule module) {
    super();
    this.module = module;
  }

  public static EntityMapper<DashboardActionSimilarDto, Object, DashboardAction> provideSimilarAction(MapperModule module) {
    return Objects.requireNonNull(module.provideSimilarMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<DashboardActionSimilarDto, Object, DashboardAction> get() {
    return DashboardSimilarActionFactory.provideSimilarAction(this.module);
  }

  /**
   * Holds only the module. No mapper is created until get() or provideSimilarAction is called, and
   * each such call asks the module again.
   */
  public static DashboardSimilarActionFactory create(MapperModule module) {
    return new DashboardSimilarActionFactory(module);
  }
}
