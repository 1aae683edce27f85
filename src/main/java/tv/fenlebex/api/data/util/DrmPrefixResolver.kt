package tv.fenlebex.api.data.util

import tv.fenlebex.api.data.dto.DrmTechnology

/**
 * Maps a DRM technology to a short prefix; any technology not listed maps to "".
 */
object DrmPrefixResolver {
    fun getDrmPrefix(drmTechnology: DrmTechnology): String = when (drmTechnology) {
            DrmTechnology.WIDEVINE -> "wv-"
            DrmTechnology.FAIRPLAY -> "fps-"
            DrmTechnology.PLAYREADY -> "pr-"
            else -> ""
        }
}
