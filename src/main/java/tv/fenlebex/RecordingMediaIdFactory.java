/*
 * Wraps MapperModule.provideRecordingMediaResourceMapper as a Provider, so each get() delegates to
 * the static method and returns whatever mapper the module yields.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.RecordingMediaResourceDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource;

/**
 * Supplies the mapper between RecordingMediaResourceDto, RecordingMediaResourceEntity and StreamSource, using
 * only the MapperModule.
 */
public final class RecordingMediaIdFactory implements Provider {
  private final MapperModule component;

  public RecordingMediaIdFactory(MapperModule component) {
    this.component = component;
  }

  public static EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource> provideRecordingMediaId(
      MapperModule instance) {
    // A null from the module is rejected here. The StreamSource type argument is the same
    // serialization type used by the channel media mapper in ChannelRepositoryFactory.
    return Objects.requireNonNull(instance.provideRecordingMediaResourceMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource> get() {
    return provideRecordingMediaId(component);
  }

  public static RecordingMediaIdFactory create(MapperModule component) {
    return new RecordingMediaIdFactory(component);
  }
}
