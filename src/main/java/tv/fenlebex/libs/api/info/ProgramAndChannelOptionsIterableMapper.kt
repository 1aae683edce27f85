package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.ContentOption
import io.reactivex.functions.Function as h52

/**
 * Passes the program option list through as an Iterable, with no copy.
 */
object ProgramAndChannelOptionsIterableMapper :
    h52<List<ContentOption>, Iterable<ContentOption>> {
    override fun apply(t: List<ContentOption>): Iterable<ContentOption> = t
}
