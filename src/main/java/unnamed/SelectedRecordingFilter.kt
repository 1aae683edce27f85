/*
 * Singleton predicate that returns true for recordings whose isSelected flag is set.
 */
package unnamed

import kotlin.jvm.internal.Lambda

import tv.fenlebex.base.model.UiRecording

object SelectedRecordingFilter : Lambda<Boolean>(1), Function1<UiRecording, Boolean> {
    override fun invoke(p0: UiRecording): Boolean = p0.isSelected
}
