/*
 * Passes a channel's option list through as an Iterable so that flattenAsObservable emits each
 * option.
 */
package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.ContentOption
import io.reactivex.functions.Function

object ChannelOptionsIterableMapper :
    Function<List<ContentOption>, Iterable<ContentOption>> {
    override fun apply(t: List<ContentOption>): Iterable<ContentOption> = t
}
