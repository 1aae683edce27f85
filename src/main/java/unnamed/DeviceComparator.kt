/*
 * Sorts the current device ahead of the others by comparing negated isCurrentDevice flags, since
 * false orders before true.
 */
package unnamed

import tv.fenlebex.base.model.UiUserDevice

class DeviceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(!(o1 as UiUserDevice).isCurrentDevice,
            !(o2 as UiUserDevice).isCurrentDevice)
}
