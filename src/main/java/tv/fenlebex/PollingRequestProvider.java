/*
 * Supplies the mapper from MapperModule's provideAnyObjectMapper through the static
 * provideNotificationRequest, which throws NullPointerException on a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;


public final class PollingRequestProvider implements Provider {
  private final MapperModule module;

  public PollingRequestProvider(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup> get() {
    return provideNotificationRequest(module);
  }

  public static PollingRequestProvider create(MapperModule module) {
    return new PollingRequestProvider(module);
  }

  public static EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup> provideNotificationRequest(
      MapperModule instance) {
    return Objects.requireNonNull(instance.provideAnyObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
