/*
 * Supplies the EntityMapper that links ChannelMediaResourceDto, ProtectedMediaResource and
 * StreamSource by delegating each get() to MapperModule.provideChannelMediaResourceMapper. The
 * module method takes no arguments, so the factory holds only the module reference; a null mapper
 * from the module is rejected by requireNonNull with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource;

public final class ChannelMediaFactory implements Provider<EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource>> {

    private final MapperModule module;

    public ChannelMediaFactory(MapperModule module) {
        this.module = module;
    }

    @Override
    public EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource> get() {
        return provideChannelMedia(module);
    }

    public static ChannelMediaFactory create(MapperModule module) {
        return new ChannelMediaFactory(module);
    }

    public static EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource> provideChannelMedia(MapperModule module) {
        return Objects.requireNonNull(module.provideChannelMediaResourceMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
