/*
 * Supplies the mapper between QuotaDto and RecordingQuotas from MapperModule and rejects a null
 * mapper.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.QuotaDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas;

public final class QuotaSerializerFactory implements Provider {
    /**
     * Must be non-null, since get() calls into it directly.
     */
    private final MapperModule serializationModule;

    public QuotaSerializerFactory(MapperModule serializationModule) {
        this.serializationModule = serializationModule;
    }

    @Override
    public EntityMapper<QuotaDto, Object, RecordingQuotas> get() {
        // Depends on no providers; every call asks the module's provideQuotaMapper again.
        return provideQuotaSerializer(serializationModule);
    }

    public static QuotaSerializerFactory create(MapperModule serializationModule) {
        return new QuotaSerializerFactory(serializationModule);
    }

    public static EntityMapper<QuotaDto, Object, RecordingQuotas> provideQuotaSerializer(MapperModule serializationModule) {
        // A null from the module becomes a NullPointerException with this message.
        return Objects.requireNonNull(serializationModule.provideQuotaMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
