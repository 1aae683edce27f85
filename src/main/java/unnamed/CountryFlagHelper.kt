/*
 * Maps each flag key to a drawable resource id, keeping input order. Each key gives one id,
 * duplicates included, and an empty list gives an empty list.
 */
package unnamed

import tv.fenlebex.theme.utils.CountryFlagMap

object CountryFlagHelper {
    fun getFlagIcons(flags: List<String>): List<Int> {
        val flagResIds = mutableListOf<Int>()
        for (flag in flags) {
            flagResIds.add(CountryFlagMap.getFlagDrawableForKey(flag))
        }
        return flagResIds
    }
}
