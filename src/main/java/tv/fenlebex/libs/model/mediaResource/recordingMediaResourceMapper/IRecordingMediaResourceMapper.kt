/*
 * Fixes the generic mapper to UiMediaResourceData and RecordingMediaResourceDto for recording
 * resources.
 */
package tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper

import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.libs.model.IMapper

interface IRecordingMediaResourceMapper : IMapper<UiMediaResourceData, RecordingMediaResourceDto>
