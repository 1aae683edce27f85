package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * MOVIE is annotated "INFO", so its string does not follow the constant name.
 */
enum class SearchResultType {
    @pz1("PROGRAM") PROGRAM,
    @pz1("INFO") MOVIE
}
