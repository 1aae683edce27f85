/*
 * Passes VOD options through as an Iterable for flattenAsObservable in getVodOptions.
 */
package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.ContentOption
import io.reactivex.functions.Function

object VodOptionsIterableMapper :
    Function<List<ContentOption>, Iterable<ContentOption>> {
    override fun apply(t: List<ContentOption>): Iterable<ContentOption> = t
}
