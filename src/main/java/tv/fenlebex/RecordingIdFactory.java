/*
 * Supplies the mapper typed over RecordingDto, RecordingInfo and Recording from
 * MapperModule.provideRecordingMapper. The factory holds no state beyond the module, and get()
 * asks it afresh on each call.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.RecordingDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording;

public final class RecordingIdFactory implements Provider {
  private final MapperModule component;

  public RecordingIdFactory(MapperModule component) {
    this.component = component;
  }

  public static EntityMapper<RecordingDto, RecordingInfo, Recording> provideRecordingId(
      MapperModule instance) {
    // A null mapper becomes a NullPointerException with this message instead of being handed out.
    return Objects.requireNonNull(instance.provideRecordingMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<RecordingDto, RecordingInfo, Recording> get() {
    return provideRecordingId(component);
  }

  public static RecordingIdFactory create(MapperModule component) {
    return new RecordingIdFactory(component);
  }
}
