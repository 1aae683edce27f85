/*
 * Keeps the Room database passed in, as a CacheDao; adds no queries.
 */
package tv.fenlebex.api.data.local.database.dao;

import androidx.room.RoomDatabase;

public final class RoomDao extends CacheDao {
    private final RoomDatabase database;

    public RoomDao(RoomDatabase database) {
        this.database = database;
    }
}
