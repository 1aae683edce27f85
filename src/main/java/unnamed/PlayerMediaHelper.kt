/*
 * Reads the duration, offset, source and id of the current media or trailer out of player data by
 * index. Each getter scans uiMediaData in order and returns from the first entry whose resource
 * list is long enough for mediaIndex. When no entry qualifies it falls back to 0 or an empty
 * string.
 */
package unnamed

import tv.fenlebex.base.model.UiPlayerData

object PlayerMediaHelper {
    /**
     * Example: with entries holding 1 and 3 resources and mediaIndex 2, the first entry is skipped
     * and the second entry's third duration is returned. Null data or a null list returns 0.
     */
    fun getCurrentDuration(data: UiPlayerData?, mediaIndex: Int): Long {
        if (data != null) {
            val uiMediaData = data.uiMediaData
            if (uiMediaData != null) {
                for (mediaData in uiMediaData) {
                    if (!mediaData.mediaResources.isEmpty() && mediaData.mediaResources.size > mediaIndex) {
                        return mediaData.mediaResources[mediaIndex].duration.toLong()
                    }
                }
            }
        }
        return 0
    }


    /**
     * Only the first entry's id is used, whatever its resources. A null or empty list gives null.
     */
    fun getMediaDataId(data: UiPlayerData?): String? {
        val uiMediaData = data?.uiMediaData
        return if (uiMediaData != null && !uiMediaData.isEmpty()) {
            uiMediaData.first().id
        } else null
    }


    fun getCurrentOffset(data: UiPlayerData?, mediaIndex: Int): Int {
        if (data != null) {
            val uiMediaData = data.uiMediaData
            if (uiMediaData != null) {
                for (mediaData in uiMediaData) {
                    // While a trailer plays, only trailer resources are considered, with no
                    // fallback to the main media resources.
                    if (data.isPlayingTrailer) {
                        if (mediaData.trailerResources == null || mediaData.trailerResources!!.isEmpty() || mediaData.trailerResources!!.size <= mediaIndex) {
                            continue
                        } else {
                            return mediaData.trailerResources!![mediaIndex].offset
                        }
                    } else if (!mediaData.mediaResources.isEmpty() && mediaData.mediaResources.size > mediaIndex) {
                        return mediaData.mediaResources[mediaIndex].offset
                    }
                }
            }
        }
        return 0
    }


    fun getCurrentSrc(data: UiPlayerData, mediaIndex: Int): String? {
        val uiMediaData = data.uiMediaData
        if (uiMediaData != null) {
            for (uiMediaData1 in uiMediaData) {
                if (!uiMediaData1.mediaResources.isEmpty() && uiMediaData1.mediaResources.size > mediaIndex) {
                    val src = uiMediaData1.mediaResources[mediaIndex].src
                    // A null src does not stop the scan, so later entries can still supply one at
                    // the same index.
                    if (src != null) {
                        return src
                    }
                }
            }
        }
        // When no entry supplies a source, the result is an empty string, not null.
        return ""
    }



    fun getTrailerDuration(data: UiPlayerData?, mediaIndex: Int): Long {
        if (data != null) {
            data.uiMediaData?.forEach {
                val trailerResources = it.trailerResources
                // isNullOrEmpty smart-casts trailerResources to non-null, so the index check and
                // read need no !!.
                if (!trailerResources.isNullOrEmpty() && trailerResources.size > mediaIndex) {
                    return trailerResources[mediaIndex].duration.toLong()
                }
            }
        }

        return 0
    }

    fun getTrailerSrc(data: UiPlayerData, mediaIndex: Int): String? {
        val uiMediaData = data.uiMediaData
        if (uiMediaData != null) {
            for (mediaData in uiMediaData) {
                val trailerResources = mediaData.trailerResources
                if (!trailerResources.isNullOrEmpty() && trailerResources.size > mediaIndex) {
                    val src: String? = trailerResources[mediaIndex].src
                    if (src != null) {
                        return src
                    }
                }
            }
        }
        return ""
    }
}
