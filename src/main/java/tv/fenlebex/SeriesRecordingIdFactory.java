/*
 * Supplies the EntityMapper between SeriesRecordingDto, SeriesRecording and RecordingSeries. It
 * takes this from MapperModule.provideSeriesRecordingMapper and refuses null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.SeriesRecordingDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries;

public final class SeriesRecordingIdFactory implements Provider {
  private final MapperModule module;

  public SeriesRecordingIdFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries> get() {
    // There are no providers, so every call asks the same module again.
    return provideSeriesRecordingId(module);
  }

  public static SeriesRecordingIdFactory create(MapperModule module) {
    return new SeriesRecordingIdFactory(module);
  }

  public static EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries> provideSeriesRecordingId(
      MapperModule instance) {
    // requireNonNull turns a null mapper into a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.provideSeriesRecordingMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
