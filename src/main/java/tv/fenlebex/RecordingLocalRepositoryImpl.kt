/*
 * Keeps recordings, series recordings and their playable media resources in the local database,
 * and converts server Recording objects for callers. Writes map server objects to entities through
 * the injected mappers and upsert them through the recording and series DAOs. Reads return DTOs
 * straight from the DAOs, and time-based queries get the current epoch milliseconds. A media
 * resource is kept only if the SUPPORTED_MEDIA_PROTOCOLS_MASK system property allows its protocol,
 * its profiles name the device type and it has a source. createRecording applies the same filter
 * but writes nothing.
 */
package tv.fenlebex

import java.util.Date
import javax.inject.Inject
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.dto.SeriesRecordingDto
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource
import tv.fenlebex.api.data.util.MediaResourceProtocolFilter

class RecordingLocalRepositoryImpl @Inject constructor(
  private val database: AppDatabase,
  private val recordingMapper: EntityMapper<RecordingDto, RecordingInfo, Recording>,
  private val seriesRecordingMapper: EntityMapper<SeriesRecordingDto, SeriesRecording,
      RecordingSeries>,
  private val recordingMediaResourceMapper: EntityMapper<RecordingMediaResourceDto,
      RecordingMediaResourceEntity, StreamSource>,
  private val propertiesProvider: SystemPropertyReader,
  private val deviceType: DeviceType
):
    RecordingLocalRepository {

  /**
   * Collects the supported media resources of every recording, each tagged with its recording id,
   * and stores them in a single save call.
   */
  private fun cacheMediaResources(recordings: List<Recording>) {
    val mediaResources: MutableList<RecordingMediaResourceEntity> =
      ArrayList<RecordingMediaResourceEntity>()
    val mediaResourceProtocolsMask: Int? =
        propertiesProvider.getInt(SystemProperties.SUPPORTED_MEDIA_PROTOCOLS_MASK)
    // With no mask configured nothing is added, yet saveMediaResources is still called with the
    // empty list.
    if (mediaResourceProtocolsMask != null) {
      for (recording in recordings) {
        for (streamSource in recording.mediaResources) {
          if (isSupportedMediaResource(streamSource, mediaResourceProtocolsMask)) {
            mediaResources.add(
                recordingMediaResourceMapper.toEntity(streamSource, recording.id)
            )
          }
        }
      }
    }
    database.recordingDao.saveMediaResources(mediaResources)
  }

  /**
   * Queries by the enum constant's name rather than the constant itself.
   */
  override fun getRecordingsByType(recordingType: RecordingType): List<RecordingDto> =
    database.recordingDao.getRecordingsByType(recordingType.name)

  /**
   * Builds a DTO only and saves nothing; the mask is read once, and when it is null the DTO gets
   * an empty media resource list.
   */
  override fun createRecording(recording: Recording): RecordingDto {
    val mediaResources: MutableList<RecordingMediaResourceDto> =
      ArrayList<RecordingMediaResourceDto>()
    val mediaResourceProtocolsMask: Int? =
        propertiesProvider.getInt(SystemProperties.SUPPORTED_MEDIA_PROTOCOLS_MASK)
    if (mediaResourceProtocolsMask != null) {
      for (streamSource in recording.mediaResources) {
        if (isSupportedMediaResource(streamSource, mediaResourceProtocolsMask)) {
          mediaResources.add(recordingMediaResourceMapper.fromSerialized(streamSource))
        }
      }
    }
    val recordingDto: RecordingDto = recordingMapper.fromSerialized(recording)

    // Replaces whatever media resource list the mapper set with the filtered one.
    recordingDto.mediaResources = mediaResources

    return recordingDto
  }

  override fun deleteRecording(recordingId: String) {
    database.recordingDao.clearRecording(recordingId)
  }

  override fun getRecording(recordingId: String): RecordingDto? =
    database.recordingDao.getRecording(recordingId)

  override fun getRecordingByProgramId(programId: String): RecordingDto? =
    database.recordingDao.getRecordingByProgram(programId)

  override fun getRecordings(): List<RecordingDto> = database.recordingDao.getAllRecordings()

  /**
   * All channels here, one channel in getRecordingsByChannelId; both pass the current time in
   * epoch milliseconds.
   */
  override fun getRecordingsInProgress(): List<RecordingDto> =
    database.recordingDao.getRecordingsInProgress(Date().getTime())

  override fun getScheduledRecordings(): List<RecordingDto> =
    database.recordingDao.getRecordings(Date().getTime())

  override fun getSeriesRecording(seriesOriginUid: String): SeriesRecordingDto? =
    database.seriesRecordingDao.getSeriesRecording(seriesOriginUid)

  override fun getSeriesRecordings(): List<SeriesRecordingDto> =
    database.seriesRecordingDao.getAllSeriesRecordings()

  override fun getRecordingsByChannelId(channelId: String): List<RecordingDto> =
    database.recordingDao.getChannelRecordings(channelId, Date().getTime())

  /**
   * Upserts one recording without clearing the table, unlike saveRecordings, then caches that
   * recording's media resources.
   */
  override fun saveRecording(recording: Recording) {
    database.recordingDao.upsert(
        recordingMapper.toEntityList(listOf(recording))
    )
    cacheMediaResources(listOf(recording))
  }

  /**
   * A substring test: it matches when the device type's text appears anywhere in profiles,
   * including inside a longer profile name; null profiles never match.
   */
  private fun matchesDeviceType(mediaResource: StreamSource): Boolean {
    val profiles: String? = mediaResource.profiles
    return profiles != null && profiles.contains(deviceType.type)
  }

  /**
   * All three checks must pass. Because of the && order, the protocol is parsed first and each
   * later check is skipped once an earlier one fails.
   */
  private fun isSupportedMediaResource(
    mediaResource: StreamSource,
    supportedProtocolsMask: Int
  ): Boolean =
      MediaResourceProtocolFilter.isSupported(
          MediaResourceProtocol.getFromString(mediaResource.protocolStack),
          supportedProtocolsMask
      ) &&
          matchesDeviceType(mediaResource) &&
          mediaResource.src != null

  /**
   * clearRecordings runs before the insert, so recordings missing from the list are removed from
   * the table.
   */
  override fun saveRecordings(recordings: List<Recording>) {
    database.recordingDao.clearRecordings()
    database.recordingDao.upsert(recordingMapper.toEntityList(recordings))
    // Media resources are cached only after the recordings are upserted, from the same input list.
    cacheMediaResources(recordings)
  }

  /**
   * Builds the series and episode entities for the whole input before any write. Only the series
   * table is then cleared. Episodes are upserted into the recording table on top of existing rows,
   * and their media resources are not cached.
   */
  override fun saveSeriesRecordings(seriesRecordingList: List<RecordingSeries>) {
    val recordings: MutableList<RecordingInfo> =
      ArrayList<RecordingInfo>()
    val seriesRecordings: MutableList<SeriesRecording> =
      ArrayList<SeriesRecording>()
    for (series in seriesRecordingList) {
      seriesRecordings.add(seriesRecordingMapper.toEntity(series))
      recordings.addAll(recordingMapper.toEntityList(series.episodes))
    }
    database.seriesRecordingDao.clearSeriesRecordings()
    database.seriesRecordingDao.upsert(seriesRecordings)
    database.recordingDao.upsert(recordings)
  }
}
