package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.remote.rest.api.serialization.SerializedChannelSettings;

/**
 * No injected dependencies, so get() always delegates to MapperModule.provideUserObjectMapper.
 */
public final class DefaultServiceFactory
    implements Provider<EntityMapper<Object, ChannelSettings, SerializedChannelSettings>> {
  private final MapperModule mapperModule;

  public DefaultServiceFactory(MapperModule mapperModule) {
    this.mapperModule = mapperModule;
  }

  @Override
  public EntityMapper<Object, ChannelSettings, SerializedChannelSettings> get() {
    return provideDefaultService(mapperModule);
  }

  public static DefaultServiceFactory create(MapperModule mapperModule) {
    return new DefaultServiceFactory(mapperModule);
  }

  public static EntityMapper<Object, ChannelSettings, SerializedChannelSettings>
      provideDefaultService(MapperModule instance) {
    // A null from provideUserObjectMapper is turned into a NullPointerException with this message.
    return Objects.requireNonNull(
        instance.provideUserObjectMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
