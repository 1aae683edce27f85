/*
 * Room entity for the program_info table that Gson can also fill. It links one program to its
 * series, season and episode ids, numbers and titles. Every field except programId and rowId is
 * nullable.
 */
package tv.fenlebex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * The composite index is not unique and has programId as its leftmost column. SQLite can use it
 * for lookups that filter on programId first, but not for lookups on seasonUid alone.
 */
@Entity(
    tableName = "program_info",
    indices = [Index(value = ["programId","seasonUid", "seasonNumber", "episodeUid", "episodeNumber"])]
)
class ProgramInfo(
    @ColumnInfo(name = "programId") val programId: String,
    @SerializedName("seriesUid") @ColumnInfo(name = "seriesUid") val seriesUid: String?,
    @SerializedName("seriesOriginUid") @ColumnInfo(name = "seriesOriginUid") val seriesOriginUid: String?,
    @SerializedName("seriesTitle") @ColumnInfo(name = "seriesTitle") val seriesTitle: String?,
    @SerializedName("seasonUid") @ColumnInfo(name = "seasonUid") val seasonUid: String?,
    @SerializedName("seasonNumber") @ColumnInfo(name = "seasonNumber") val seasonNumber: Int?,
    @SerializedName("episodeNumber") @ColumnInfo(name = "episodeNumber") val episodeNumber: Int?,
    @SerializedName("episodeUid") @ColumnInfo(name = "episodeUid") val episodeUid: String?,
    @SerializedName("episodeTitle") @ColumnInfo(name = "episodeTitle") val episodeTitle: String?
) {
    /**
     * Room treats 0 as unset and lets SQLite assign the id on insert, so several rows may share
     * one programId.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId = 0L
}
