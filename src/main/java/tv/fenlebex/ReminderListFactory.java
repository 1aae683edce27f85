/*
 * Supplies the reminder EntityMapper, typed over ReminderDto, ReminderEntity and
 * ProgramActivation, by delegating get() to the static provideReminders. That helper calls
 * MapperModule.provideReminderMapper and throws NullPointerException with the fixed message when
 * the module returns null; create only wraps a module.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ReminderDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation;

public final class ReminderListFactory implements Provider<EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>> {

    private final MapperModule module;

    public ReminderListFactory(MapperModule module) {
        this.module = module;
    }

    @Override
    public EntityMapper<ReminderDto, ReminderEntity, ProgramActivation> get() {
        return provideReminders(module);
    }

    public static ReminderListFactory create(MapperModule module) {
        return new ReminderListFactory(module);
    }

    public static EntityMapper<ReminderDto, ReminderEntity, ProgramActivation> provideReminders(MapperModule module) {
        return Objects.requireNonNull(module.provideReminderMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
