/*
 * Supplies the EntityMapper over Object, MediaResourceUrl and TimedLink that MapperModule's
 * provideObjectMapper returns. get() and the static provideRequest both reach the module on each
 * call and turn a null result into NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink;

public final class ApiCallAdapterProvider implements Provider {
  private final MapperModule module;

  public ApiCallAdapterProvider(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<Object, MediaResourceUrl, TimedLink> get() {
    return provideRequest(module);
  }

  public static ApiCallAdapterProvider create(MapperModule module) {
    return new ApiCallAdapterProvider(module);
  }

  public static EntityMapper<Object, MediaResourceUrl, TimedLink> provideRequest(MapperModule instance) {
    return Objects.requireNonNull(instance.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
