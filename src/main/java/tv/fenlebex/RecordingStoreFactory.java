/*
 * Holds a DataModule fixed at construction and six providers. On each get() it resolves all six
 * before handing them to one module call whose result must be non-null. The three mappers cover a
 * recording, a series recording and a recording media resource, each typed on a DTO, a domain
 * class and a serialization class. A null from the module is turned into a NullPointerException
 * with the standard @Provides message, so consumers never receive null from this provider.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.RecordingDto;
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto;
import tv.fenlebex.api.data.dto.SeriesRecordingDto;
import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording;
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource;

/**
 * Assembles the recording repository via DataModule.provideRecordingLocalRepository
 * from the database, three mappers, a property reader and the device type.
 */
public final class RecordingStoreFactory implements Provider<RecordingLocalRepository> {
  /**
   * The module is the only dependency not behind a provider, and every get() call of this factory
   * shares it.
   */
  private final DataModule module;
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<EntityMapper<RecordingDto, RecordingInfo, Recording>> recordingMapperProvider;
  private final Provider<EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>> seriesRecordingMapperProvider;
  /**
   * Typed on RecordingMediaResourceDto, RecordingMediaResourceEntity and StreamSource. The three
   * mapper providers have different type arguments, so passing one in another's place fails to
   * compile.
   */
  private final Provider<EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource>> mediaResourceMapperProvider;
  private final Provider<SystemPropertyReader> propertyReaderProvider;
  /**
   * DeviceType comes through a provider like the other inputs, so it is read again on every get()
   * rather than fixed when the factory is built.
   */
  private final Provider<DeviceType> deviceTypeProvider;

  public RecordingStoreFactory(DataModule module, Provider<AppDatabase> databaseProvider, Provider<EntityMapper<RecordingDto, RecordingInfo, Recording>> recordingMapperProvider, Provider<EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>> seriesRecordingMapperProvider, Provider<EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource>> mediaResourceMapperProvider, Provider<SystemPropertyReader> propertyReaderProvider, Provider<DeviceType> deviceTypeProvider) {
    super();
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.recordingMapperProvider = recordingMapperProvider;
    this.seriesRecordingMapperProvider = seriesRecordingMapperProvider;
    this.mediaResourceMapperProvider = mediaResourceMapperProvider;
    this.propertyReaderProvider = propertyReaderProvider;
    this.deviceTypeProvider = deviceTypeProvider;
  }

  @Override
  public RecordingLocalRepository get() {
    // Provider order matches the module's parameter order: database, then the recording,
    // series-recording and media-resource mappers, then property reader and device type. Any
    // provider that throws stops the call before the module is reached.
    return RecordingStoreFactory.provideRecordingStore(this.module, this.databaseProvider.get(), this.recordingMapperProvider.get(), this.seriesRecordingMapperProvider.get(), this.mediaResourceMapperProvider.get(), this.propertyReaderProvider.get(), this.deviceTypeProvider.get());
  }

  public static RecordingStoreFactory create(DataModule module, Provider<AppDatabase> databaseProvider, Provider<EntityMapper<RecordingDto, RecordingInfo, Recording>> recordingMapperProvider, Provider<EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>> seriesRecordingMapperProvider, Provider<EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource>> mediaResourceMapperProvider, Provider<SystemPropertyReader> propertyReaderProvider, Provider<DeviceType> deviceTypeProvider) {
    return new RecordingStoreFactory(module, databaseProvider, recordingMapperProvider, seriesRecordingMapperProvider, mediaResourceMapperProvider, propertyReaderProvider, deviceTypeProvider);
  }

  public static RecordingLocalRepository provideRecordingStore(DataModule module, AppDatabase database, EntityMapper<RecordingDto, RecordingInfo, Recording> recordingMapper, EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries> seriesRecordingMapper, EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource> mediaResourceMapper, SystemPropertyReader propertyReader, DeviceType deviceType) {
    return Objects.requireNonNull(module.provideRecordingLocalRepository(database, recordingMapper, seriesRecordingMapper, mediaResourceMapper, propertyReader, deviceType), "Cannot return null from a non-@Nullable @Provides method");
  }
}
