/*
 * Sorts recording media resources by where their protocol is declared in MediaResourceProtocol, so
 * earlier constants come first.
 */
package tv.fenlebex

import java.util.Comparator

import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol


class RecordingProtocolComparator<T>: Comparator<T> {
	override fun compare(p0: T, p1: T): Int {
		// Both arguments must be RecordingMediaResourceDto, or the cast throws ClassCastException.
		val firstPriority = MediaResourceProtocol.values().indexOf((p0 as RecordingMediaResourceDto).protocol)
		val secondPriority = MediaResourceProtocol.values().indexOf((p1 as RecordingMediaResourceDto).protocol)
		return compareValues(firstPriority, secondPriority)
	}
}
