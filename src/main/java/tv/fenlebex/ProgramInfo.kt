package tv.fenlebex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName as pz1

/**
 * The composite index leads with programId, so it serves lookups by programId. It is not unique.
 */
@Entity(
    tableName = "program_info",
    indices = [Index(value = ["programId","seasonUid", "seasonNumber", "episodeUid", "episodeNumber"])]
)
class ProgramInfo(
    @ColumnInfo(name = "programId") val programId: String,
    @pz1("seriesUid") @ColumnInfo(name = "seriesUid") val seriesUid: String?,
    @pz1("seriesOriginUid") @ColumnInfo(name = "seriesOriginUid") val seriesOriginUid: String?,
    @pz1("seriesTitle") @ColumnInfo(name = "seriesTitle") val seriesTitle: String?,
    @pz1("seasonUid") @ColumnInfo(name = "seasonUid") val seasonUid: String?,
    @pz1("seasonNumber") @ColumnInfo(name = "seasonNumber") val seasonNumber: Int?,
    @pz1("episodeNumber") @ColumnInfo(name = "episodeNumber") val episodeNumber: Int?,
    @pz1("episodeUid") @ColumnInfo(name = "episodeUid") val episodeUid: String?,
    @pz1("episodeTitle") @ColumnInfo(name = "episodeTitle") val episodeTitle: String?
) {
    /**
     * Room treats 0 as unset and assigns a new row ID on insert. That lets several rows share a
     * programId.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId = 0L
}
