/*
 * Fetches EPG programs and manages a user's favourite programs through TvProgramApi, running each
 * call via the inherited callForResponse. That helper returns a pair: the first part holds the
 * parsed body, and the second part holds a count and a limit. The program list methods pass the
 * count through secondsToMillis and return it alongside the items. The favourite methods compare
 * the limit with a fixed number to decide the Boolean they return. The add and delete calls attach
 * the device id taken from DeviceLocalRepository.
 */
package tv.fenlebex

import java.time.ZonedDateTime
import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ContentNotUsersFavorite
import tv.fenlebex.api.data.exceptions.ProgramNotFoundException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import unnamed.Logging

class EpgRepositoryImpl @Inject constructor(
    private val epgRestApi: TvProgramApi,
    private val deviceLocalRepository: DeviceLocalRepository
) : RestCallExecutor(), EpgRemoteRepository {

    @Throws(RestApiException::class)
    override fun getAllPrograms(user: UserDto): Pair<Long, List<ProgramItem>> {
        val queries = hashMapOf<String, String>()
        val lang = user.languageCode

        queries["language"] = lang

        val programs = callForResponse(
            epgRestApi.getSystemRecommendations(
                regionId = user.regionId,
                programId = user.id,
                params = queries
            )
        )

        val total = programs.second.count

        return total.secondsToMillis() to programs.first.items
    }

    @Throws(RestApiException::class)
    override fun getProgramsByDate(
        user: UserDto,
        zonedDateTime: ZonedDateTime
    ): Pair<Long, List<ProgramItem>> {
        val queries = mutableMapOf<String, String>()

        // The date string is produced by DateUtils from the given date-time, and the same value is
        // logged below.
        val date = DateUtils.formatZonedDateTime(zonedDateTime)

        queries[DATE_KEY] = date
        // Asks for one very large page so that a single request returns the whole day's listing.
        queries["page_size"] = "100000"
        queries["language"] = user.languageCode
        queries["include_details"] = true.toString()
        // Offset in +HHmm form, UTC ("Z") as +0000
        val timeZone = zonedDateTime.offset
            .toString()
            .replace("Z", "+0000")
            .replace(":", "")
        queries[TIME_ZONE_KEY] = timeZone
        queries["page"] = "1"

        Logging.v("Reported to API - date: %s, offset: %s", date, timeZone)

        val programs = callForResponse(
            epgRestApi.getProgramsList(
                regionId = user.regionId,
                params = queries
            )
        )
        val total = programs.second.count

        return total.secondsToMillis() to programs.first.items
    }

    @Throws(ProgramNotFoundException::class, RestApiException::class)
    override fun getProgram(user: UserDto, programId: String): ProgramItem {
        val queries = hashMapOf<String, String>()
        queries["language"] = user.languageCode

        // A null body means the program does not exist, so a ProgramNotFoundException naming the
        // id is thrown, as in "Program with id 42 not found!".
        return callForResponse(
            epgRestApi.getProgram(
                regionId = user.regionId,
                programId = programId,
                params = queries
            )
        ).first ?: throw ProgramNotFoundException(PROGRAM_NOT_FOUND_ERROR.format(programId))
    }

    @Throws(RestApiException::class)
    override fun isProgramFavorite(programId: String, user: UserDto): Boolean {
        // A ContentNotUsersFavorite exception from the call means "not a favourite" and yields
        // false; every other failure still propagates.
        val isInFavorite = try {
            val favouriteResult = callForResponse(
                epgRestApi.checkFavourite(
                    regionId = user.regionId,
                    userId = user.id,
                    programId = programId
                )
            )

            // The program counts as favourite only when the result's limit equals 200.
            favouriteResult.second.limit == 200
        } catch (_: ContentNotUsersFavorite) {
            false
        }

        return isInFavorite
    }

    @Throws(RestApiException::class)
    override fun addProgramToFavorite(programId: String, user: UserDto): Boolean {
        val queries = hashMapOf<String, String>()
        queries[DEVICE_UID] = deviceLocalRepository.getDeviceId()

        val addResult =
            callForResponse(
                epgRestApi.addFavourite(
                    regionId = user.regionId,
                    userId = user.id,
                    programId = programId,
                    params = queries
                )
            )

        // Adding succeeds only when the limit equals 201; any other value gives false instead of
        // throwing.
        return addResult.second.limit == 201
    }

    @Throws(RestApiException::class)
    override fun deleteFavoriteProgram(programId: String, user: UserDto): Boolean {
        val queries = hashMapOf<String, String>()
        queries[DEVICE_UID] = deviceLocalRepository.getDeviceId()
        val removeResult = callForResponse(
            epgRestApi.removeFavourite(
                regionId = user.regionId,
                userId = user.id,
                programId = programId,
                params = queries
            )
        )

        // Removal is reported as successful only when the limit equals 204.
        return removeResult.second.limit == 204
    }

    @Throws(RestApiException::class)
    override fun getProgramIds(user: UserDto): List<String> {
        val queries = hashMapOf<String, String>()
        // Unlike add and delete, this request sends no device id, only a page size of 10000.
        queries["page_size"] = 10000.toString()
        val programs = callForResponse(
            epgRestApi.getFavourites(
                regionId = user.regionId,
                userId = user.id,
                params = queries
            )
        )

        return programs.first.list
    }

    companion object {
        private const val PROGRAM_NOT_FOUND_ERROR = "Program with id %s not found!"
        private const val DATE_KEY = "date"
        private const val DEVICE_UID = "device_uid"
        private const val TIME_ZONE_KEY = "time_zone"
    }
}
