package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Annotated strings equal the constant names, so a rename must keep the annotation unchanged.
 */
enum class BookmarkType {
    @pz1("AUTO") AUTO,
    @pz1("MANUAL") MANUAL
}
