package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * The contents field is annotated with the name "data".
 */
class DataResponse(@pz1("data") val contents: VodContentsResponse)
