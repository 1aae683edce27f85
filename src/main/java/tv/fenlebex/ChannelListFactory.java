/*
 * Supplies the channel EntityMapper linking ChannelDto, ChannelInfo and Channel by calling
 * MapperModule.provideChannelMapper on every get(); the static provideChannels rejects a null
 * result with a NullPointerException, and create wraps a module in a new factory.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ChannelDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel;

public final class ChannelListFactory implements Provider<EntityMapper<ChannelDto, ChannelInfo, Channel>> {

    private final MapperModule module;

    public ChannelListFactory(MapperModule module) {
        this.module = module;
    }

    @Override
    public EntityMapper<ChannelDto, ChannelInfo, Channel> get() {
        return provideChannels(module);
    }

    public static ChannelListFactory create(MapperModule module) {
        return new ChannelListFactory(module);
    }

    public static EntityMapper<ChannelDto, ChannelInfo, Channel> provideChannels(MapperModule module) {
        return Objects.requireNonNull(module.provideChannelMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
