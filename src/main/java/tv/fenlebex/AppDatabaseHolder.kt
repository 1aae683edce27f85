/*
 * Keeps an injected AppDatabase privately and adds no members.
 */
package tv.fenlebex

import tv.fenlebex.api.data.local.database.AppDatabase
import javax.inject.Inject

class AppDatabaseHolder @Inject constructor(
    private val appDatabase: AppDatabase
) : Marker, Marker2
