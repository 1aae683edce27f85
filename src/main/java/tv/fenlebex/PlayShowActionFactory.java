package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionPlayShowDto;
import tv.fenlebex.api.data.dto.DashboardMediaResourceDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction2;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource3;

/**
 * Supplies the play-show dashboard action mapper, which the module builds around a
 * media-resource-to-StreamSource3 mapper.
 */
public final class PlayShowActionFactory implements Provider<Mapper<DashboardActionPlayShowDto, Object, DashboardAction2>> {
    private final MapperModule module;

    private final Provider<Mapper<DashboardMediaResourceDto, Object, StreamSource3>> mediaResourceProvider;

    public PlayShowActionFactory(MapperModule mapperModule, Provider<Mapper<DashboardMediaResourceDto, Object, StreamSource3>> provider) {
        this.module = mapperModule;
        this.mediaResourceProvider = provider;
    }

    @Override
    public Mapper<DashboardActionPlayShowDto, Object, DashboardAction2> get() {
        // The inner mapper is resolved first and then handed to the module, so the result carries
        // whatever that provider returned on this call.
        return providePlayShowAction(this.module, this.mediaResourceProvider.get());
    }

    public static PlayShowActionFactory create(MapperModule mapperModule, Provider<Mapper<DashboardMediaResourceDto, Object, StreamSource3>> mediaResource) {
        return new PlayShowActionFactory(mapperModule, mediaResource);
    }

    public static Mapper<DashboardActionPlayShowDto, Object, DashboardAction2> providePlayShowAction(MapperModule mapperModule, Mapper<DashboardMediaResourceDto, Object, StreamSource3> mapper) {
        Mapper<DashboardActionPlayShowDto, Object, DashboardAction2> playShowMapper = mapperModule.providePlayShowMapper(mapper);
        // Null from providePlayShowMapper becomes a NullPointerException here.
        Objects.requireNonNull(playShowMapper, "Cannot return null from a non-@Nullable @Provides method");
        return playShowMapper;
    }
}
