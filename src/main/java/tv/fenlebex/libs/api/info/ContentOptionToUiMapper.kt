/*
 * Turns each option into a UI option from its toString(). Unlike mapContentOption, it does not
 * rename SWITCH_TO_CHANNEL, so VOD options keep it as is.
 */
package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.base.model.UiContentOption
import io.reactivex.functions.Function

object ContentOptionToUiMapper :
    Function<ContentOption, UiContentOption> {
    override fun apply(contentOption: ContentOption): UiContentOption {
        return UiContentOption(contentOption.toString())
    }
}
