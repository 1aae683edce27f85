/*
 * Wires a local recording repository. The provider holds six dependency providers, and get()
 * resolves them and hands the values to the static newInstance, which calls the
 * RecordingLocalRepositoryImpl constructor directly. No module method sits in between, and the
 * result is not null-checked, because a constructor expression cannot yield null. create() is a
 * static alternative to the constructor and takes the same parameters.
 */
package tv.fenlebex;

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
 * Provider of a RecordingLocalRepositoryImpl built from the database, three recording mappers, the system
 * property reader and the device type.
 */
public final class RecordingRepositoryProvider implements Provider {
  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Mapper over RecordingDto, RecordingInfo and Recording. Its type arguments must match the
   * second parameter of newInstance and of the RecordingLocalRepositoryImpl constructor.
   */
  private final Provider<EntityMapper<RecordingDto, RecordingInfo, Recording>> recordingMapperProvider;

  /**
   * Mapper over SeriesRecordingDto, SeriesRecording and RecordingSeries, passed third to the
   * repository.
   */
  private final Provider<EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>> seriesRecordingMapperProvider;

  /**
   * Mapper over RecordingMediaResourceDto, RecordingMediaResourceEntity and StreamSource, passed
   * fourth to the repository.
   */
  private final Provider<EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource>> recordingMediaResourceMapperProvider;

  /**
   * Resolves to the value that newInstance receives as propertiesProvider.
   */
  private final Provider<SystemPropertyReader> systemPropertyReaderProvider;

  /**
   * The DeviceType is also injected through a Provider, so its value comes from whatever the
   * wiring binds each time get() runs.
   */
  private final Provider<DeviceType> deviceTypeProvider;

  public RecordingRepositoryProvider(Provider<AppDatabase> appDatabaseProvider,
      Provider<EntityMapper<RecordingDto, RecordingInfo, Recording>> recordingMapperProvider,
      Provider<EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>> seriesRecordingMapperProvider,
      Provider<EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource>> recordingMediaResourceMapperProvider,
      Provider<SystemPropertyReader> systemPropertyReaderProvider,
      Provider<DeviceType> deviceTypeProvider) {
    // Only the providers are stored, and the database and mappers are not touched until get() is
    // called.
    this.appDatabaseProvider = appDatabaseProvider;
    this.recordingMapperProvider = recordingMapperProvider;
    this.seriesRecordingMapperProvider = seriesRecordingMapperProvider;
    this.recordingMediaResourceMapperProvider = recordingMediaResourceMapperProvider;
    this.systemPropertyReaderProvider = systemPropertyReaderProvider;
    this.deviceTypeProvider = deviceTypeProvider;
  }

  /**
   * Resolves all six providers on each call, in field order, and returns a new
   * RecordingLocalRepositoryImpl every time.
   */
  @Override
  public RecordingLocalRepositoryImpl get() {
    return newInstance(appDatabaseProvider.get(), recordingMapperProvider.get(), seriesRecordingMapperProvider.get(), recordingMediaResourceMapperProvider.get(), systemPropertyReaderProvider.get(), deviceTypeProvider.get());
  }

  /**
   * Static factory that forwards its six providers unchanged to the constructor.
   */
  public static RecordingRepositoryProvider create(Provider<AppDatabase> appDatabaseProvider,
      Provider<EntityMapper<RecordingDto, RecordingInfo, Recording>> recordingMapperProvider,
      Provider<EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>> seriesRecordingMapperProvider,
      Provider<EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource>> recordingMediaResourceMapperProvider,
      Provider<SystemPropertyReader> systemPropertyReaderProvider,
      Provider<DeviceType> deviceTypeProvider) {
    return new RecordingRepositoryProvider(appDatabaseProvider, recordingMapperProvider, seriesRecordingMapperProvider, recordingMediaResourceMapperProvider, systemPropertyReaderProvider, deviceTypeProvider);
  }

  /**
   * Static so that code holding resolved values can build the repository without a provider
   * instance. The three mapper parameters differ only in their type arguments, yet swapping two of
   * them is still a compile error.
   */
  public static RecordingLocalRepositoryImpl newInstance(AppDatabase appDatabase,
      EntityMapper<RecordingDto, RecordingInfo, Recording> recordingMapper,
      EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries> seriesRecordingMapper,
      EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource> recordingMediaResourceMapper,
      SystemPropertyReader propertiesProvider, DeviceType deviceType) {
    // The argument order must match the RecordingLocalRepositoryImpl constructor.
    return new RecordingLocalRepositoryImpl(appDatabase, recordingMapper, seriesRecordingMapper, recordingMediaResourceMapper, propertiesProvider, deviceType);
  }
}
