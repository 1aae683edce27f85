/*
 * The same pass-through, used in getProgramAndChannelOptions to emit the channel's options after
 * the program's.
 */
package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.ContentOption
import io.reactivex.functions.Function

object ChannelOptionsRefreshIterableMapper :
    Function<List<ContentOption>, Iterable<ContentOption>> {
    override fun apply(t: List<ContentOption>): Iterable<ContentOption> = t
}
