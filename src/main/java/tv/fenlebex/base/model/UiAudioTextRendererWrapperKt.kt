/*
 * True when either the audio list or the text list has entries.
 */
@file:JvmName("UiAudioTextRendererWrapperKt")

package tv.fenlebex.base.model

fun UiAudioTextRendererWrapper.containsData(): Boolean =
    audioRendererData.isNotEmpty() || textRendererData.isNotEmpty()
