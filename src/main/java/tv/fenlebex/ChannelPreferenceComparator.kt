/*
 * Sorts channel media resources by the position of each resource's oTag in the rules' preference
 * order.
 */
package tv.fenlebex

import java.util.Comparator

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto


class ChannelPreferenceComparator<T>(val rules: MediaOrchestrationRulesDto): Comparator<T> {
	override fun compare(p0: T, p1: T): Int {
		// A tag missing from the order ranks as Int.MAX_VALUE: with order [a, b], tag b ranks 1,
		// and tag c sorts after both, tying with any other unlisted tag.
		val firstPriority = rules.preferenceOrder.indexOf((p0 as ChannelMediaResourceDto).oTag).let { if (it < 0) Int.MAX_VALUE else it }
		val secondPriority = rules.preferenceOrder.indexOf((p1 as ChannelMediaResourceDto).oTag).let { if (it < 0) Int.MAX_VALUE else it }
		return compareValues(firstPriority, secondPriority)
	}
}
