/*
 * Implements SessionObserver with an injected AppDatabase and adds no members of its own.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.local.database.AppDatabase

class AppDatabaseHolder2 @Inject constructor(private val appDatabase: AppDatabase) : SessionObserver
