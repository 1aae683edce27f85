/*
 * Supplies the EntityMapper typed over ActiveSubscriptionDto, SubscriptionInfo and Subscription by
 * asking MapperModule.provideActiveSubscriptionMapper. Because the class implements the raw
 * Provider, get() narrows its Object return type to this mapper type.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription;

public final class ActiveSubscriptionApiFactory implements Provider {
  private final MapperModule module;

  public ActiveSubscriptionApiFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription> get() {
    return provideActiveSubscriptionApi(module);
  }

  public static ActiveSubscriptionApiFactory create(MapperModule module) {
    return new ActiveSubscriptionApiFactory(module);
  }

  /**
   * Both get() and static callers go through here, so every path gets the same check: a null from
   * the module becomes a NullPointerException with the fixed message.
   */
  public static EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription> provideActiveSubscriptionApi(MapperModule module) {
    return Objects.requireNonNull(module.provideActiveSubscriptionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
