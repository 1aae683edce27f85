/*
 * Orders VodMediaResourceDto items by their protocol's position in the MediaResourceProtocol
 * constants, earliest first.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

class ProtocolOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // An element that is not a VodMediaResourceDto throws ClassCastException, and a protocol
        // not in the constants gets index -1, so it sorts first.
        return compareValues(MediaResourceProtocol.values().indexOf((o1 as VodMediaResourceDto).protocol),
                MediaResourceProtocol.values().indexOf((o2 as VodMediaResourceDto).protocol))
    }

}
