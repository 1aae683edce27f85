/*
 * Supplies the mapper from DashboardActionDislikeDto to DashboardAction by calling
 * MapperModule.provideDislikeMapper, whose single input is the like-status mapper. get() resolves
 * that input from its provider and hands it to the static provide(), which rejects a null result
 * from the module.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionDislikeDto;
import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus;

public final class DislikeStatusFactory implements Provider<EntityMapper<DashboardActionDislikeDto, Object, DashboardAction>> {
    private final MapperModule module;

    private final Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> likeStatusProvider;

    public DislikeStatusFactory(MapperModule mapperModule, Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> likeStatusProvider) {
        this.module = mapperModule;
        this.likeStatusProvider = likeStatusProvider;
    }

    @Override
    public EntityMapper<DashboardActionDislikeDto, Object, DashboardAction> get() {
        // The like-status mapper is fetched anew on each call and passed straight on; this factory
        // keeps no reference to it.
        return provide(this.module, this.likeStatusProvider.get());
    }

    public static DislikeStatusFactory create(MapperModule mapperModule, Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> likeStatusProvider) {
        return new DislikeStatusFactory(mapperModule, likeStatusProvider);
    }

    public static EntityMapper<DashboardActionDislikeDto, Object, DashboardAction> provide(MapperModule mapperModule, EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus> likeStatusMapper) {
        // A null from provideDislikeMapper becomes a NullPointerException with this message
        // instead of reaching the caller as a null mapper.
        return Objects.requireNonNull(mapperModule.provideDislikeMapper(likeStatusMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
