/*
 * Coordinates reminders between the remote service and the local reminder store for the current
 * logged-in user. Adding and deleting call the remote side first and touch the local store only
 * when the remote call returns true. Both reads go through a CachedContentLoader. Its local step
 * reads the local store, its remote step fetches activations via getRecordings for the user's
 * region and id, and its persist step saves them with saveReminders. Both reads use the REMINDERS
 * cache key and the LOAD_REMINDERS process id.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.ReminderDto
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation
import tv.fenlebex.api.data.util.CachedContentLoader
import tv.fenlebex.api.data.util.LoaderProcessId

import kotlin.Pair

class ReminderManager @Inject constructor(
    val userLocalRepository: UserLocalRepository,
    val reminderLocalRepository: ReminderRepository2,
    val reminderRemoteRepository: RecordingRepository2,
    val localCache: ILocalCache
) : ReminderRepository {

    override fun addReminder(program: ProgramDto, offsetInMinutes: Int?) {
        val currentLoggedInUser = userLocalRepository.getCurrentLoggedInUser()
        // A null offset falls back to the user's autoReminderTime, and that same value is sent
        // remotely and stored locally, so both sides agree.
        val offset = offsetInMinutes ?: currentLoggedInUser.autoReminderTime

        if (reminderRemoteRepository.createReminder(
                        regionId = currentLoggedInUser.regionId,
                        userId = currentLoggedInUser.id,
                        programId = program.id,
                        offset = offset)) {

            reminderLocalRepository.addReminder(program, offset)
        }
    }

    override fun deleteReminder(programId: String) {
        val currentLoggedInUser = userLocalRepository.getCurrentLoggedInUser()
        if (reminderRemoteRepository.deleteReminder(
                currentLoggedInUser.regionId,
                currentLoggedInUser.id,
                programId)) {
            reminderLocalRepository.removeReminder(programId)
        }
    }

    override fun getReminder(programId: String): ReminderDto? {
        // The user is read before the loader is built, so the remote fetch captures this user's
        // region and id.
        val user = userLocalRepository.getCurrentLoggedInUser()

        // The result stays nullable here, so a missing reminder reaches the caller as null rather
        // than failing as in getReminders.
        return CachedContentLoader<ReminderDto?>()
                .setContentLoader(object : CachedContentLoader.ContentLoader<ReminderDto?> {
                    override fun load(): ReminderDto? {
                        return reminderLocalRepository.getReminder(programId)
                    }
                })
                .setContentProvider(object : CachedContentLoader.ContentProvider<List<ProgramActivation>>() {
                    override fun persistContent(content: List<ProgramActivation>) {
                        reminderLocalRepository.saveReminders(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_REMINDERS
                    }

                    override fun requestData(): Pair<Long?, List<ProgramActivation>> {
                        // requestData returns null as the pair's first element and the fetched
                        // list as the second.
                        return Pair(null, reminderRemoteRepository.getRecordings(user.regionId, user.id))
                    }
                })
                .setCache(localCache, LocalCacheKey.REMINDERS)
                .load()
    }

    /**
     * The !! after load turns a null loader result into a NullPointerException instead of an empty
     * list.
     */
    override fun getReminders(): List<ReminderDto> {
        val user = userLocalRepository.getCurrentLoggedInUser()

        return CachedContentLoader<List<ReminderDto>>()
                .setContentLoader(object : CachedContentLoader.ContentLoader<List<ReminderDto>> {
                    override fun load(): List<ReminderDto> {
                        return reminderLocalRepository.getReminders()
                    }
                })
                .setContentProvider(object : CachedContentLoader.ContentProvider<List<ProgramActivation>>() {
                    override fun persistContent(content: List<ProgramActivation>) {
                        reminderLocalRepository.saveReminders(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_REMINDERS
                    }

                    override fun requestData(): Pair<Long?, List<ProgramActivation>> {
                        return Pair(null, reminderRemoteRepository.getRecordings(user.regionId, user.id))
                    }
                })
                .setCache(localCache, LocalCacheKey.REMINDERS)
                .load()!!
    }
}
