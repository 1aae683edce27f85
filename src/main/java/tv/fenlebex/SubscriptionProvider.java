/*
 * Supplies the EntityMapper typed on SubscriptionDto, SubscriptionProduct and SubscriptionPackage
 * from MapperModule.provideSubscriptionMapper, with a null check on the result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.SubscriptionDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage;

public final class SubscriptionProvider implements
    Provider<EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>> {
  public SubscriptionProvider(MapperModule module) {
    this.module = module;
  }

  /**
   * Asks the module again each call, so whether callers share one mapper depends on the module.
   */
  @Override
  public EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>
      get() {
    return provideSubscription(module);
  }

  /**
   * Same as calling the constructor.
   */
  public static SubscriptionProvider create(MapperModule module) {
    return new SubscriptionProvider(module);
  }

  private final MapperModule module;

  public static EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>
      provideSubscription(MapperModule instance) {
    EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage> mapper =
        instance.provideSubscriptionMapper();
    // A null mapper ends here in a NullPointerException with this message.
    Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
