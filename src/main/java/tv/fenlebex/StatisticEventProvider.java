/*
 * Supplies the EntityMapper typed on StatisticEventDto, StatisticEventEntity and EventRecord,
 * taken from MapperModule.provideStatisticEventMapper.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.StatisticEventDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.EventRecord;

public final class StatisticEventProvider implements
    Provider<EntityMapper<StatisticEventDto, StatisticEventEntity, EventRecord>> {
  public StatisticEventProvider(MapperModule module) {
    this.module = module;
  }

  /**
   * Goes to the module on every call and caches nothing here, so the module decides the mapper's
   * lifetime.
   */
  @Override
  public EntityMapper<StatisticEventDto, StatisticEventEntity, EventRecord>
      get() {
    return provideStatisticEvent(module);
  }

  public static StatisticEventProvider create(MapperModule module) {
    return new StatisticEventProvider(module);
  }

  private final MapperModule module;

  public static EntityMapper<StatisticEventDto, StatisticEventEntity, EventRecord>
      provideStatisticEvent(MapperModule instance) {
    EntityMapper<StatisticEventDto, StatisticEventEntity, EventRecord> mapper =
        instance.provideStatisticEventMapper();
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of passing null on.
    Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
