/*
 * Sorts channel media resources by where their protocol is declared in MediaResourceProtocol, so
 * earlier constants come first.
 */
package tv.fenlebex

import java.util.Comparator

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol


class ChannelProtocolComparator<T>: Comparator<T> {
	override fun compare(p0: T, p1: T): Int {
		// Both arguments must be ChannelMediaResourceDto, or the cast throws ClassCastException.
		val firstPriority = MediaResourceProtocol.values().indexOf((p0 as ChannelMediaResourceDto).protocol)
		val secondPriority = MediaResourceProtocol.values().indexOf((p1 as ChannelMediaResourceDto).protocol)
		return compareValues(firstPriority, secondPriority)
	}
}
