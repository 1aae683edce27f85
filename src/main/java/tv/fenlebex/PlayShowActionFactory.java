/*
 * Provides the EntityMapper that turns DashboardActionPlayShowDto into DashboardAction, built by
 * MapperModule.providePlayShowMapper from a media-resource mapper. get() fetches that inner mapper
 * from its provider and forwards it with the stored module to providePlayShowAction, which rejects
 * a null result. One mapper is nested inside the other, so the media-resource mapper must be
 * resolvable before the play-show mapper can be made.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionPlayShowDto;
import tv.fenlebex.api.data.dto.DashboardMediaResourceDto;

public final class PlayShowActionFactory implements Provider<EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction>> {
    private final MapperModule module;

    /**
     * Inner mapper from DashboardMediaResourceDto to StreamSource2, passed into the module's
     * play-show mapper rather than returned.
     */
    private final Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> mediaResourceProvider;

    public PlayShowActionFactory(MapperModule mapperModule, Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> provider) {
        this.module = mapperModule;
        this.mediaResourceProvider = provider;
    }

    @Override
    public EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction> get() {
        return providePlayShowAction(this.module, this.mediaResourceProvider.get());
    }

    public static PlayShowActionFactory create(MapperModule mapperModule, Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> mediaResource) {
        return new PlayShowActionFactory(mapperModule, mediaResource);
    }

    public static EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction> providePlayShowAction(MapperModule mapperModule, EntityMapper<DashboardMediaResourceDto, Object, StreamSource2> mapper) {
        EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction> playShowMapper = mapperModule.providePlayShowMapper(mapper);
        // A null from the module fails fast here with this message.
        Objects.requireNonNull(playShowMapper, "Cannot return null from a non-@Nullable @Provides method");
        return playShowMapper;
    }
}
