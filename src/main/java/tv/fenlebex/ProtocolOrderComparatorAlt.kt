/*
 * Same protocol ordering as ProtocolOrderComparator: media resources sort by the declaration index
 * of their protocol.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

class ProtocolOrderComparatorAlt<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Each call rebuilds the values array twice; indexOf gives -1 for an unknown protocol,
        // which sorts before every known one.
        return compareValues(MediaResourceProtocol.values().indexOf((o1 as VodMediaResourceDto).protocol),
                MediaResourceProtocol.values().indexOf((o2 as VodMediaResourceDto).protocol))
    }

}
