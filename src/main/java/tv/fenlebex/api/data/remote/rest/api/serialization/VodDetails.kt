/*
 * Gson-mapped VOD details whose properties all carry defaults; with the no-argument constructor in
 * place, a key missing from the JSON leaves an empty string or empty list.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class VodDetails {
    @SerializedName("description")
    val description: String = ""
    @SerializedName("director")
    val director: String = ""
    @SerializedName("year")
    val year: String = ""
    /**
     * The JSON key "hd" fills hdLabel.
     */
    @SerializedName("hd")
    val hdLabel: String = ""
    @SerializedName("duration")
    val duration: String = ""
    @SerializedName("cast")
    val cast: String = ""
    @SerializedName("genres")
    val genres: ArrayList<String> = ArrayList()
}
