/*
 * Wraps an EntityMapper for DashboardMediaResourceDto and StreamSource2 in a new
 * DashboardActionPlayShowMapper on each get(). The inner mapper comes from its provider at call
 * time and is passed straight to the constructor by the static createWrapper, with no null check
 * here, unlike the module-based factories that use requireNonNull.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardMediaResourceDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2;

public final class MediaResourceFactory implements Provider<DashboardActionPlayShowMapper> {

    /**
     * The middle type argument is Object, so only the DTO and serialization types are checked.
     */
    private final Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> sourceMapperProvider;

    public MediaResourceFactory(Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> sourceMapperProvider) {
        this.sourceMapperProvider = sourceMapperProvider;
    }

    @Override
    public DashboardActionPlayShowMapper get() {
        return createWrapper(sourceMapperProvider.get());
    }

    public static MediaResourceFactory create(Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> sourceMapperProvider) {
        return new MediaResourceFactory(sourceMapperProvider);
    }

    public static DashboardActionPlayShowMapper createWrapper(EntityMapper<DashboardMediaResourceDto, Object, StreamSource2> sourceMapper) {
        return new DashboardActionPlayShowMapper(sourceMapper);
    }
}
