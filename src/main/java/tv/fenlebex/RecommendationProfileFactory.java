/*
 * Supplies the EntityMapper linking DashboardRecommendationProfileDto and UserPreferences, with
 * Object as its middle type, by calling MapperModule.provideRecommendationProfileMapper on every
 * get(). The module method needs no arguments, so the factory holds only the module; the static
 * provideRecommendationProfile returns the module's mapper or throws NullPointerException when it
 * is null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardRecommendationProfileDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserPreferences;

public final class RecommendationProfileFactory implements Provider<EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences>> {

    private final MapperModule module;

    public RecommendationProfileFactory(MapperModule module) {
        this.module = module;
    }

    @Override
    public EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences> get() {
        return provideRecommendationProfile(module);
    }

    public static RecommendationProfileFactory create(MapperModule module) {
        return new RecommendationProfileFactory(module);
    }

    public static EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences> provideRecommendationProfile(MapperModule module) {
        return Objects.requireNonNull(module.provideRecommendationProfileMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
