/*
 * Obtains the mapper typed Object, ChannelSettings and ChannelInfo by calling
 * MapperModule.provideUserObjectMapper, which takes no arguments.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;


public final class DefaultServiceFactory
    implements Provider<EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>> {
  private final MapperModule mapperModule;

  public DefaultServiceFactory(MapperModule mapperModule) {
    this.mapperModule = mapperModule;
  }

  @Override
  public EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo> get() {
    // There are no Providers to resolve; each call goes straight to the module instance fixed at
    // construction.
    return provideDefaultService(mapperModule);
  }

  public static DefaultServiceFactory create(MapperModule mapperModule) {
    return new DefaultServiceFactory(mapperModule);
  }

  public static EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>
      provideDefaultService(MapperModule instance) {
    // A null from the module is turned into a NullPointerException with this message.
    return Objects.requireNonNull(
        instance.provideUserObjectMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
