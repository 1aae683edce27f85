/*
 * Produces a DashboardActionLikeMapper around the like-status EntityMapper: get() fetches the
 * mapper from the stored provider and passes it to provideLikeStatusAction, which constructs the
 * wrapper. Every call yields a new wrapper; create() and the constructor just store the provider.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus;

public final class LikeStatusActionFactory implements Provider<DashboardActionLikeMapper> {
    private final Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> likeStatusProvider;

    public LikeStatusActionFactory(Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> provider) {
        this.likeStatusProvider = provider;
    }

    @Override
    public DashboardActionLikeMapper get() {
        // Whatever the provider returns is passed on here without a null check.
        return provideLikeStatusAction(this.likeStatusProvider.get());
    }

    public static LikeStatusActionFactory create(Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> likeStatus) {
        return new LikeStatusActionFactory(likeStatus);
    }

    public static DashboardActionLikeMapper provideLikeStatusAction(EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus> mapper) {
        return new DashboardActionLikeMapper(mapper);
    }
}
