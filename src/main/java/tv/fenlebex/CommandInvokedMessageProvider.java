/*
 * Supplies the mapper from CommandInvokedMessageDto to CommandInvokedMessage by asking
 * MapperModule.provideCommandInvokedMessageMapper, which takes no dependencies. Each get() calls
 * the module again, and a null mapper is rejected with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.CommandInvokedMessageDto;
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage;

public final class CommandInvokedMessageProvider implements Provider {
    private final MapperModule module;

    public CommandInvokedMessageProvider(MapperModule module) {
        this.module = module;
    }

    @Override
    public EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage> get() {
        return provideCommandInvokedMessage(module);
    }

    public static CommandInvokedMessageProvider create(MapperModule module) {
        return new CommandInvokedMessageProvider(module);
    }

    public static EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage> provideCommandInvokedMessage(
            MapperModule instance) {
        // The module method takes no arguments. Whether repeated calls share one mapper is decided
        // entirely by the module.
        return Objects.requireNonNull(instance.provideCommandInvokedMessageMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
