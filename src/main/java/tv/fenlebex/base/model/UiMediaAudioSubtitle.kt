/*
 * Holds a mutable pair of nullable audio and subtitle language strings.
 */
package tv.fenlebex.base.model

data class UiMediaAudioSubtitle(
    var audioLanguage: String?,
    var subtitleLanguage: String?)
