package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Every field starts as an empty string or an empty list, so none of them is ever null.
 */
class VodDetails {
    @pz1("description")
    val description: String = ""
    @pz1("director")
    val director: String = ""
    @pz1("year")
    val year: String = ""
    /**
     * The "hd" key maps to hdLabel, and the value is held as text.
     */
    @pz1("hd")
    val hdLabel: String = ""
    @pz1("duration")
    val duration: String = ""
    @pz1("cast")
    val cast: String = ""
    @pz1("genres")
    val genres: ArrayList<String> = ArrayList()
}
