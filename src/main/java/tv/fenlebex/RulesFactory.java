/*
 * Supplies the mapper from MediaOrchestrationRulesDto through OrchestrationSettings to
 * OrchestrationRules by calling MapperModule.provideMediaOrchestrationRulesMapper, which takes no
 * arguments. With no other dependencies to resolve, get() simply forwards the held module to
 * provideRules().
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationRules;

public final class RulesFactory implements Provider<EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>> {
    private final MapperModule module;

    public RulesFactory(MapperModule mapperModule) {
        this.module = mapperModule;
    }

    @Override
    public EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules> get() {
        return provideRules(this.module);
    }

    public static RulesFactory create(MapperModule mapperModule) {
        return new RulesFactory(mapperModule);
    }

    public static EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules> provideRules(MapperModule mapperModule) {
        // A null mapper from the module is rejected here with a NullPointerException instead of
        // being returned.
        return Objects.requireNonNull(mapperModule.provideMediaOrchestrationRulesMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
