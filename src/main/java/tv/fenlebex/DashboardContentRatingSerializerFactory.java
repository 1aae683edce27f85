/*
 * Supplies the mapper between DashboardContentRatingDto and Ratings from MapperModule and rejects
 * a null mapper.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardContentRatingDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings;

public final class DashboardContentRatingSerializerFactory implements Provider {
    /**
     * The only dependency; it must be non-null or get() fails with NullPointerException.
     */
    private final MapperModule serializationModule;

    public DashboardContentRatingSerializerFactory(MapperModule serializationModule) {
        this.serializationModule = serializationModule;
    }

    @Override
    public EntityMapper<DashboardContentRatingDto, Object, Ratings> get() {
        // No providers are involved; each call goes straight to the module's
        // provideContentRatingMapper.
        return provideDashboardContentRatingSerializer(serializationModule);
    }

    public static DashboardContentRatingSerializerFactory create(MapperModule serializationModule) {
        return new DashboardContentRatingSerializerFactory(serializationModule);
    }

    public static EntityMapper<DashboardContentRatingDto, Object, Ratings> provideDashboardContentRatingSerializer(MapperModule serializationModule) {
        // Objects.requireNonNull turns a null mapper into a NullPointerException with this
        // message, so get() never returns null.
        return Objects.requireNonNull(serializationModule.provideContentRatingMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
