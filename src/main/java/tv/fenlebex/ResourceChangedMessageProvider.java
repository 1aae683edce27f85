/*
 * Supplies the mapper from ResourceChangedMessageDto to ResourceChangedMessage via
 * MapperModule.provideResourceChangedMessageMapper, which takes no dependencies. Each get() calls
 * the module again, and a null result raises a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ResourceChangedMessageDto;
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage;

public final class ResourceChangedMessageProvider implements Provider {
    /**
     * The only state is the module. The provider holds no cached mapper.
     */
    private final MapperModule module;

    public ResourceChangedMessageProvider(MapperModule module) {
        this.module = module;
    }

    @Override
    public EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage> get() {
        return provideResourceChangedMessage(module);
    }

    public static ResourceChangedMessageProvider create(MapperModule module) {
        return new ResourceChangedMessageProvider(module);
    }

    public static EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage> provideResourceChangedMessage(
            MapperModule instance) {
        // A null return from the module fails here with the given message. A non-null mapper is
        // returned unchanged.
        return Objects.requireNonNull(instance.provideResourceChangedMessageMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
