/*
 * Sorts recording media resources by the position of each resource's oTag in the rules' preference
 * order.
 */
package tv.fenlebex

import java.util.Comparator

import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto


class RecordingPreferenceComparator<T>(val rules: MediaOrchestrationRulesDto): Comparator<T> {
	override fun compare(p0: T, p1: T): Int {
		// A tag missing from the order ranks as Int.MAX_VALUE: with order [a, b], tag b ranks 1,
		// and tag c sorts after both, tying with any other unlisted tag.
		val firstPriority = rules.preferenceOrder.indexOf((p0 as RecordingMediaResourceDto).oTag).let { if (it < 0) Int.MAX_VALUE else it }
		val secondPriority = rules.preferenceOrder.indexOf((p1 as RecordingMediaResourceDto).oTag).let { if (it < 0) Int.MAX_VALUE else it }
		return compareValues(firstPriority, secondPriority)
	}
}
