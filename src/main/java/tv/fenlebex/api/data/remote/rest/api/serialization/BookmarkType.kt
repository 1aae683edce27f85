/*
 * Bookmark kinds whose JSON names equal their constant names, AUTO and MANUAL.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class BookmarkType {
    @SerializedName("AUTO") AUTO,
    @SerializedName("MANUAL") MANUAL
}
