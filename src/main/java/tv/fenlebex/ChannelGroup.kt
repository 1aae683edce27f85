/*
 * Room entity for the channel_groups table, one row per category_id, holding the owning user, a
 * display name and the ids of the channels in the group.
 */
package tv.fenlebex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "channel_groups",
    indices = [Index(value = ["category_id"], unique = true)]
)
class ChannelGroup(
    @PrimaryKey
    @ColumnInfo(name = "category_id")
    val categoryId: String,
    @ColumnInfo(name = "user_id")
    val userId: String,
    val name: String,
    @ColumnInfo(name = "channel_ids")
    val channelIds: List<String>
) {
    /**
     * Row id in userChannelCategory; 0 lets the database assign one on insert.
     */
    var id = 0L

    /**
     * Starts at 0 and nothing in this class changes it, so a caller must set it before saving.
     */
    @ColumnInfo(name = "last_updated")
    var lastUpdated = 0L
}
