package tv.fenlebex.libs.api

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.ChannelInfoDto
import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.api.data.dto.LastPlayedTimeShiftInfoDto
import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.dto.NetworkStatusDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.QuotaDto
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.dto.UserDeviceDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.dto.VodCategoryDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.dto.VodPurchaseDetailsDto
import tv.fenlebex.api.data.exceptions.FenlebexApiException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.remote.messaging.listener.MessageListener
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import tv.fenlebex.api.data.util.DeviceTypeFilter
import tv.fenlebex.base.exceptions.NoDataException

import io.reactivex.Completable as i42
import io.reactivex.Maybe as l42
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe as n42
import io.reactivex.Single as s42
import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.maybe.MaybeCreate as e62

/**
 * Singleton wrapper around IFenlebexSDK. Most methods follow one pattern: the SDK call runs inside
 * the s42.create block, its result goes to it.c and any Exception to it.b, and each of these is guarded
 * by !it.a(). A result or error is therefore only handed on while it.a() is false.
 */
@Singleton
class ApiManager @Inject constructor(private val fenlebexSDK: IFenlebexSDK) {

    /**
     * The Unit result is reported only after the SDK call has returned. An exception thrown by the
     * call skips it.c and goes to it.b instead.
     */
    fun activityStartsEvent() = s42.create<Unit> {
        try {
            fenlebexSDK.eventService().activityStarted()
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun activityStoppedEvent() = s42.create<Unit> {
        try {
            fenlebexSDK.eventService().activityStopped()
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun addChannelToFavorites(channelId: String) = s42.create<String> {
        try {
            fenlebexSDK.userService().addChannelToFavorites(channelId)
            // "ACTION_MARK_FAVORITE" is also emitted by markContentAsFavorite, so the string alone
            // does not tell channel from content favorites.
            if (!it.a()) it.c("ACTION_MARK_FAVORITE")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun addParentalControlStatusObserver(parentalControlEnabled: (Boolean) -> Unit) = s42.create<Unit> {
        try {
            fenlebexSDK.parentalControlService().addParentalControlStatusObserver(parentalControlEnabled)
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun addReminder(programDto: ProgramDto) = s42.create<String> {
        try {
            fenlebexSDK.reminderService().addReminder(programDto, null)
            if (!it.a()) it.c("ACTION_ADD_REMINDER")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * Creates a profile with the given name and PIN and emits the created UserDto.
     */
    fun addUser(newProfileName: String, newProfilePin: String) = s42.create<UserDto> {
        try {
            val newUser = fenlebexSDK.userService().addUser(newProfileName, newProfilePin)
            when {
                // A null user from the SDK is turned into a FenlebexApiException. The catch below
                // then passes it to it.b, so the caller sees an error rather than a null value.
                it.a() || newUser == null -> throw FenlebexApiException("User not created!")
                else -> it.c(newUser)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun adoptEpisode(recordingId: String) = s42.create<String> {
        try {
            fenlebexSDK.recordingService().adoptEpisode(recordingId)
            if (!it.a()) it.c("ACTION_ADOPT_EPISODE")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun adoptProgram(programId: String) = s42.create<String> {
        try {
            fenlebexSDK.recordingService().adoptProgramRecording(programId)
            if (!it.a()) it.c("ACTION_ADOPT_PROGRAM_RECORDING")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun authenticateUser(authCode: String) = s42.create<Unit> {
        try {
            fenlebexSDK.userService().authenticateUser(authCode)
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun changeChannelNumber(channelId: String, channelNumber: Int) = s42.create<String> {
        try {
            fenlebexSDK.channelService().changeChannelNumber(channelId, channelNumber)
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * The position and bookmarkType are forwarded as given, and success is reported as
     * "API_CALL_SUCCESS".
     */
    fun deleteBookmark(contentMediaId: String, position: Long, bookmarkType: BookmarkType) = s42.create<String> {
        try {
            fenlebexSDK.vodService().deleteBookmark(contentMediaId, position, bookmarkType)
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun deleteLastPlayedTimeShiftInfo() = s42.create<String> {
        try {
            fenlebexSDK.recordingService().deleteLastPlayedTimeShiftInfo()
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun deleteRecording(recordingId: String) = s42.create<String> {
        try {
            fenlebexSDK.recordingService().deleteRecording(recordingId)
            if (!it.a()) it.c("ACTION_DELETE_RECORDING")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun deleteRecordingBookmark(recordingId: String, position: Long, bookmarkType: BookmarkType) = s42.create<String> {
        try {
            fenlebexSDK.recordingService().deleteBookmark(recordingId, position, bookmarkType)
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * Deletes by program, not by recording id. The timeshift recording is looked up first and its
     * own id is used for the delete.
     */
    fun deleteRecordingForProgram(channelId: String, programId: String) = s42.create<String> {
        try {
            // The lookup runs before the delete. If it throws, nothing is deleted and the
            // exception goes to it.b.
            val timeshiftRecording = fenlebexSDK.recordingService().getTimeshiftRecording(channelId, programId)
            fenlebexSDK.recordingService().deleteRecording(timeshiftRecording!!.id)
            if (!it.a()) it.c("ACTION_DELETE_RECORDING")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * An empty list makes no SDK call and still emits "ACTION_DELETE_RECORDING".
     */
    fun deleteRecordings(recordingsIds: List<String>) = s42.create<String> {
        try {
            // Deletions run one after another. If one throws, the earlier ones stay deleted, the
            // remaining ids are not attempted, and only that single exception is reported.
            for (recordingId in recordingsIds) {
                fenlebexSDK.recordingService().deleteRecording(recordingId)
            }
            if (!it.a()) it.c("ACTION_DELETE_RECORDING")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * Unlike the s42.create methods, there is no try/catch or it.a() guard here. A thrown exception is
     * left to i42.fromAction.
     */
    fun deleteUser(userId: String) = i42.fromAction {
        fenlebexSDK.userService().deleteUser(userId)
    }

    fun disableParentalControl(pin: String) = s42.create<String> {
        try {
            fenlebexSDK.parentalControlService().disableParentalControl(pin)
            if (!it.a()) it.c("ACTION_DISABLE_PARENTAL_CONTROL")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun enableParentalControl() = s42.create<String> {
        try {
            fenlebexSDK.parentalControlService().enableParentalControl()
            if (!it.a()) it.c("ACTION_ENABLE_PARENTAL_CONTROL")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getAllVodBookmarks() = s42.create<List<BookmarkDto>> {
        try {
            val remindersList = fenlebexSDK.vodService().getAllBookmarks()
            if (!it.a()) it.c(remindersList)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getAvatars() = s42.create<List<AvatarDto>> {
        try {
            val avatars = fenlebexSDK.userService().getAvatars()
            if (!it.a()) it.c(avatars)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getChannelInfos(categoryType: ChannelCategoryType) = s42.create<List<ChannelInfoDto>> {
        try {
            val channelInfos = fenlebexSDK.channelService().getChannelInfos(categoryType)
            if (!it.a()) it.c(channelInfos)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getChannelOptions(channelId: String) = s42.create<List<ContentOption>> {
        try {
            val contentOptionList = fenlebexSDK.channelService().getChannelOptions(channelId)
            if (!it.a()) it.c(contentOptionList)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getContentDetails(contentID: String, infoMediaId: String?) = s42.create<VodContentDetailsDto> {
        try {
            // We have to check manually whether we received data or not
            val vodContentDetailsDto = fenlebexSDK.vodService().getVodContentDetailsForContentId(contentID, infoMediaId)
            // A null result from the SDK is reported as a NoDataException through it.b. A non-null
            // VodContentDetailsDto goes to it.c.
            when {
                it.a() -> Unit
                vodContentDetailsDto == null -> it.b(NoDataException())
                else -> it.c(vodContentDetailsDto)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getContentDetailsWithInfoId(infoMediaId: String, mediaId: String?) = s42.create<VodContentDetailsDto> {
        try {
            val vodContentDetailsDto = fenlebexSDK.vodService().getVodContentDetailsForInfoId(infoMediaId, mediaId)
            // As in getContentDetails, a null result is reported as a NoDataException.
            when {
                it.a() -> Unit
                vodContentDetailsDto == null -> it.b(NoDataException())
                else -> it.c(vodContentDetailsDto)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getContentMediaBookmarks(contentMediaId: String) = s42.create<List<BookmarkDto>> {
        try {
            val bookmarkDto = fenlebexSDK.vodService().getBookmarks(contentMediaId)
            if (!it.a()) it.c(bookmarkDto)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getCurrentLoggedInUser() = s42.create<UserDto> {
        try {
            val currentLoggedInUser = fenlebexSDK.userService().getCurrentLoggedInUser()

            when {
                it.a() -> throw NoUserLoggedInException()
                else -> it.c(currentLoggedInUser)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getDeviceUID() = s42.create<String> {
        try {
            val currentUID = fenlebexSDK.deviceService().getDeviceUID()
            if (!it.a()) it.c(currentUID)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getEpgMaxDaysOffset() = s42.create<Int> {
        try {
            val maxDaysOffset = fenlebexSDK.epgService().getEpgMaxDaysOffset()

            when {
                it.a() -> Unit
                else -> it.c(maxDaysOffset)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getLastPlayedTimeShiftInfo(channelId: String) =
        s42.create<LastPlayedTimeShiftInfoDto> {
            try {
                val lastPlayedTimeShiftInfo = fenlebexSDK.recordingService().getLastPlayedTimeShiftInfo(channelId)

                when {
                    it.a() -> Unit
                    // As with the content-details calls, a null result here is reported as a
                    // NoDataException through it.b, so the caller always gets a callback.
                    lastPlayedTimeShiftInfo == null -> it.b(NoDataException())
                    else -> it.c(lastPlayedTimeShiftInfo)
                }
            } catch (ex: Exception) {
                if (!it.a()) it.b(ex)
            }
        }

    fun getMaxUserPinLength() = s42.create<Int> {
        try {
            // 8 is passed to getInt together with RemoteProperty.MAX_PIN_SIZE as its default
            // argument.
            val maxPinLength = fenlebexSDK.configurationService().getInt(RemoteProperty.MAX_PIN_SIZE, 8)

            when {
                it.a() -> Unit
                else -> it.c(maxPinLength)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getMessagingStatus() = s42.create<MessagingClientStatus> {
        try {
            val messagingClientStatus = fenlebexSDK.messagingService().getMessagingClientStatus()

            when {
                it.a() -> throw FenlebexApiException("Messaging status not available!")
                else -> it.c(messagingClientStatus)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getMinUserPinLength() = s42.create<Int> {
        try {
            // 4 is passed to getInt together with RemoteProperty.MIN_PIN_SIZE as its default
            // argument. With both defaults in effect, the range is 4 to 8.
            val minPinLength = fenlebexSDK.configurationService().getInt(RemoteProperty.MIN_PIN_SIZE, 4)

            when {
                it.a() -> Unit
                else -> it.c(minPinLength)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getParentalHiddenChannelsForUser(userId: String) = s42.create<List<String>> {
        try {
            val parentalHiddenChannelsForUser = fenlebexSDK.userService().getParentalHiddenChannelsForUser(userId)
            if (!it.a()) it.c(parentalHiddenChannelsForUser)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getProgramOptions(programId: String) = s42.create<List<ContentOption>> {
        try {
            val programOptions = fenlebexSDK.epgService().getProgramOptions(programId)
            if (!it.a()) it.c(programOptions)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getRecording(recordingId: String) = s42.create<RecordingDto> {
        try {
            val recording = fenlebexSDK.recordingService().getRecording(recordingId)

            when {
                it.a() -> Unit
                // A missing recording becomes a plain Exception whose message carries the
                // requested id, not a NoDataException.
                recording == null -> it.b(Exception("No recording found for id $recordingId"))
                else -> it.c(recording)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getRecordingQuota() = s42.create<QuotaDto> {
        try {
            val quota = fenlebexSDK.recordingService().getQuota()
            if (!it.a()) it.c(quota)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getRecordingServiceContentMediaBookmarks(recordingId: String) = s42.create<List<BookmarkDto>> {
        try {
            val bookmarkDto = fenlebexSDK.recordingService().getBookmarks(recordingId)
            if (!it.a()) it.c(bookmarkDto)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getSubcategoriesForCategory(categoryId: String) = s42.create<List<VodCategoryDto>> {
        try {
            val subcategories = fenlebexSDK.vodService().getSubcategoriesForCategory(categoryId)
            if (!it.a()) it.c(subcategories)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * Defaults to DeviceTypeFilter.ALL when the caller passes no filter.
     */
    fun getUserDevices(deviceTypeFilter: DeviceTypeFilter = DeviceTypeFilter.ALL) = s42.create<List<UserDeviceDto>> {
        try {
            val userDeviceDtoList = fenlebexSDK.deviceService().getDeviceList(deviceTypeFilter)
            if (!it.a()) it.c(userDeviceDtoList)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getUserIdWithAutoLoginEnabled() = s42.create<String> {
        try {
            val userWithAutoLoginEnabled = fenlebexSDK.userService().getUserWithAutoLoginEnabled()
            // A null user is emitted as an empty id, not as an error, so callers must handle the
            // empty value themselves.
            if (!it.a()) it.c(userWithAutoLoginEnabled?.id ?: "")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getUsers() = s42.create<List<UserDto>> {
        try {
            // The cache refresh must run before userList is read. Swapping these two steps would
            // read the list before the refresh. A failing refresh aborts the read and is reported
            // through it.b.
            fenlebexSDK.cacheService().refreshUserList()
            val userList = fenlebexSDK.userService().getUserList()

            // A null userList produces neither it.c nor it.b. An empty list is still emitted.
            if (!it.a() && userList != null) {
                it.c(userList)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getVodCategories() = s42.create<List<VodCategoryDto>> {
        try {
            val categories = fenlebexSDK.vodService().getCategories()
            if (!it.a()) it.c(categories)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * A null limit is passed through to the SDK unchanged.
     */
    fun getVodCategoryContent(categoryId: String, limit: Int? = null) = s42.create<List<VodContentDto>> {
        try {
            val vodContentForCategory = fenlebexSDK.vodService().getVodContentForCategory(categoryId, limit)
            if (!it.a()) it.c(vodContentForCategory)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * Built with e62 around n42 rather than s42.create, and declared to return l42 explicitly. The
     * inner block uses its own letters for the guard and callbacks.
     */
    fun getVodContentDetailsForMediaId(contentID: String, mediaId: String?): l42<VodContentDetailsDto> = e62(n42<VodContentDetailsDto> {
        try {
            // We have to check manually whether we received data or not
            val vodContentDetailsDto = fenlebexSDK.vodService().getVodContentDetailsForMediaId(contentID, mediaId)
            // In this block the guard is it.c(), the value goes to it.b and the exception to it.a.
            // Do not copy the s42.c letters into it. A null result completes the stream empty.
            if (!it.c() && vodContentDetailsDto != null) {
                it.b(vodContentDetailsDto)
            } else if (!it.c()) {
                it.onComplete()
            }
        } catch (ex: Exception) {
            if (!it.c()) it.a(ex)
        }
    })

    fun getVodContentDetailsForMediaIds(mediaIds: List<String>) = s42.create<List<VodContentDetailsDto>> {
        try {
            val infoList = fenlebexSDK.vodService().getVodContentDetailsForMedias(mediaIds)
            if (!it.a()) it.c(infoList)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getVodOptions(id: String) = s42.create<List<ContentOption>> {
        try {
            val optionList = fenlebexSDK.vodService().getVodContentOptions(id)
            if (!it.a()) it.c(optionList)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun getVodPurchaseDetails(contentID: String) = s42.create<List<VodPurchaseDetailsDto>> {
        try {
            val vodPurchaseDetails = fenlebexSDK.vodService().getVodPurchaseDetails(contentID)
            if (!it.a()) it.c(vodPurchaseDetails)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun isAnyUserAuthenticated() = s42.create<Boolean> {
        try {
            val anyUserAuthenticated = fenlebexSDK.userService().isAnyUserAuthenticated()

            when {
                it.a() -> throw NoUserLoggedInException()
                else -> it.c(anyUserAuthenticated)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun isServiceLicensed(licenseServiceName: LicenseServiceName) =
        s42.create<Boolean> {
            try {
                val serviceLicensed = fenlebexSDK.licenseService().isServiceLicensed(licenseServiceName)
                if (!it.a()) it.c(serviceLicensed)
            } catch (ex: Exception) {
                if (!it.a()) it.b(ex)
            }
        }

    /**
     * Called directly with no wrapper, so it runs on the caller's thread and any exception reaches
     * the caller.
     */
    fun localize(key: String) = fenlebexSDK.localizationService().localize(key)

    fun loginUser(userID: String, pin: String?) = s42.create<Boolean> {
        try {
            // The Boolean from login is emitted as-is. A false result is a normal value, not an
            // error.
            val loginSuccessful = fenlebexSDK.userService().login(userID, pin)
            if (!it.a()) it.c(loginSuccessful)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun logoutCurrentUser() = s42.create<Unit> {
        try {
            // The logout runs before the it.a() check, so it takes effect even when no result is
            // handed on.
            fenlebexSDK.userService().logoutCurrentUser()
            when {
                it.a() -> throw NoUserLoggedInException()
                else -> it.c(Unit)
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun markContentAsFavorite(vodContentDetailsDto: VodContentDetailsDto) = s42.create<String> {
        try {
            fenlebexSDK.vodService().markContentAsFavorite(vodContentDetailsDto)
            if (!it.a()) it.c("ACTION_MARK_FAVORITE")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun networkStatusChange(networkStatusDto: NetworkStatusDto) = s42.create<Unit> {
        try {
            fenlebexSDK.eventService().networkStatusChanged(networkStatusDto)
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun recordProgram(programId: String) = s42.create<String> {
        try {
            // This makes the same SDK call as adoptProgram. Only the emitted action string differs
            // ("ACTION_RECORD_PROGRAM" vs "ACTION_ADOPT_PROGRAM_RECORDING").
            fenlebexSDK.recordingService().adoptProgramRecording(programId)
            if (!it.a()) it.c("ACTION_RECORD_PROGRAM")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun registerMessageListener(listener: MessageListener, vararg messageTypes: MessageType) =
        s42.create<Boolean> {
            try {
                fenlebexSDK.messagingService().registerMessageListener(listener, *messageTypes)
                // true is emitted whenever the registration call returns, so false is never
                // emitted. A failure arrives only through it.b.
                if (!it.a()) it.c(true)
            } catch (ex: Exception) {
                if (!it.a()) it.b(ex)
            }
        }

    fun removeChannelFromFavorites(channelId: String) = s42.create<String> {
        try {
            fenlebexSDK.userService().removeChannelFromFavorites(channelId)
            // "ACTION_UNMARK_FAVORITE" is shared with unmarkContentAsFavorite.
            if (!it.a()) it.c("ACTION_UNMARK_FAVORITE")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun removeDevice(deviceId: Long) = s42.create<Boolean> {
        try {
            // Same call as removeUserDevice except for the second argument, false here and true
            // there. The Boolean returned by the SDK is emitted as-is.
            val deviceRemoved = fenlebexSDK.deviceService().removeDevice(deviceId, false)
            if (!it.a()) it.c(deviceRemoved)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun removeParentalControlStatusObserver(parentalControlEnabled: (Boolean) -> Unit) = s42.create<Unit> {
        try {
            fenlebexSDK.parentalControlService().removeParentalControlStatusObserver(parentalControlEnabled)
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun removeReminder(programId: String) = s42.create<String> {
        try {
            fenlebexSDK.reminderService().deleteReminder(programId)
            if (!it.a()) it.c("ACTION_REMOVE_REMINDER")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun removeUserDevice(deviceId: Long) = s42.create<Boolean> {
        try {
            // Same call as removeDevice but with true as the second argument.
            val deviceRemoved = fenlebexSDK.deviceService().removeDevice(deviceId, true)
            if (!it.a()) it.c(deviceRemoved)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun resetChannelNumbers() = s42.create<String> {
        try {
            fenlebexSDK.channelService().resetChannelNumbers()
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun saveFavoriteChannels(channelIdList: List<String>) = s42.create<String> {
        try {
            fenlebexSDK.userService().saveFavoriteChannels(channelIdList)
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun saveLastPlayedTimeshiftInfo(programId: String, position: Int) = s42.create<String> {
        try {
            fenlebexSDK.recordingService().saveLastPlayedTimeshiftInfo(programId, position)
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun saveParentalHiddenChannelsForUser(channelIds: List<String>, userId: String) = s42.create<String> {
        try {
            fenlebexSDK.userService().saveParentalHiddenChannelsForUser(channelIds, userId)
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * The send* statistics methods below all wrap a single statisticsService call in i42.fromAction with no
     * local error handling. Their argument order differs from method to method and is passed
     * straight through.
     */
    fun sendCurrentlyWatchedLiveTv(currentlyWatchedChannelUid: String, currentlyWatchedChannelType: String) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendCurrentlyWatchedLiveTvStatisticEvent(currentlyWatchedChannelUid, currentlyWatchedChannelType)
        }

    fun sendLiveTvWatched(channelUid: String, channelType: String, timestamp: Long, duration: Long) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendLiveTvWatchedStatisticEvent(channelUid, channelType, timestamp, duration)
        }

    fun sendPauseResume(timestamp: Long, channelUid: String, duration: Long) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendPauseResumeStatisticEvent(timestamp, channelUid, duration)
        }

    fun sendProgramCatchUpWatched(timestamp: Long, programUid: String, duration: Long) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendProgramCatchUpWatchedStatisticEvent(timestamp, programUid, duration)
        }

    fun sendProgramRecordingBookmarkCreated(timestamp: Long, programUid: String) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendProgramRecordingBookmarkCreatedStatisticEvent(timestamp, programUid)
        }

    fun sendProgramRecordingWatched(timestamp: Long, programUid: String, duration: Long) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendProgramRecordingWatchedStatisticEvent(timestamp, programUid, duration)
        }

    fun sendProgramStartOverWatched(timestamp: Long, programUid: String, duration: Long) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendProgramStartOverWatchedStatisticEvent(timestamp, programUid, duration)
        }

    fun sendRadioPlay(timestamp: Long, channelUid: String, duration: Long) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendRadioPlayStatisticEvent(timestamp, channelUid, duration)
        }

    fun sendVODWatched(timestamp: Long, infoUid: String, mediaUid: String, duration: Long) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendVodWatchedStatisticEvent(timestamp, infoUid, mediaUid, duration)
        }

    fun sendVodBookmarkCreated(mediaUid: String, timestamp: Long) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendVodBookmarkCreatedStatisticEvent(mediaUid, timestamp)
        }

    fun sendVodPackagePurchase(timestamp: Long, purchaseGroupUid: String, subscriptionUid: String, purchaseGroupType: String) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendVodPackagePurchaseStatisticEvent(timestamp, purchaseGroupUid, subscriptionUid, purchaseGroupType)
        }

    fun sendVodPurchase(timestamp: Long, purchaseGroupItemUid: String, purchaseGroupType: String) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendVodPurchaseStatisticEvent(timestamp, purchaseGroupItemUid, purchaseGroupType)
        }

    fun sendVodTrailerWatched(mediaUid: String, timestamp: Long, duration: Long) =
        i42.fromAction {
            fenlebexSDK.statisticsService().sendVodTrailerWatchedStatisticEvent(mediaUid, timestamp, duration)
        }

    /**
     * enabled selects between the enable and disable call for the same user. Exactly one of them
     * runs before Unit is emitted.
     */
    fun setAutoAudioEnabled(enabled: Boolean, userId: String) = s42.create<Unit> {
        try {
            if (enabled) {
                fenlebexSDK.userManagementService().enableAutoAudio(userId)
            } else {
                fenlebexSDK.userManagementService().disableAutoAudio(userId)
            }
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun setAutoLogin(enabled: Boolean) = s42.create<Unit> {
        try {
            // The current user's id is read before the branch, even though only the enable path
            // uses it. A failing lookup therefore also aborts disabling, and it.b receives the
            // exception.
            val userId = fenlebexSDK.userService().getCurrentLoggedInUser().id
            if (enabled) {
                fenlebexSDK.userManagementService().enableAutoLogin(userId)
            } else {
                // Disabling takes no user id, while enabling passes the current user's id.
                fenlebexSDK.userManagementService().disableAutoLogin()
            }
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun setAutoSubtitlesEnabled(enabled: Boolean, userId: String) = s42.create<Unit> {
        try {
            if (enabled) {
                fenlebexSDK.userManagementService().enableAutoSubtitles(userId)
            } else {
                fenlebexSDK.userManagementService().disableAutoSubtitles(userId)
            }
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * The parameter order differs from the SDK call: audioLanguage and subtitleLanguage move to
     * the end. Keep the mapping if the signature changes.
     */
    fun setBookmark(contentMediaId: String, audioLanguage: String, position: Long, subtitleLanguage: String, bookmarkType: BookmarkType) = s42.create<String> {
        try {
            fenlebexSDK.vodService().setBookmark(contentMediaId, position, bookmarkType, audioLanguage, subtitleLanguage)
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun setNextProgramInfoEnabled(enabled: Boolean, userId: String) = s42.create<Unit> {
        try {
            if (enabled) {
                fenlebexSDK.userManagementService().enableNextProgramInfo(userId)
            } else {
                fenlebexSDK.userManagementService().disableNextProgramInfo(userId)
            }
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun setPin(newPin: String, pinType: PinType) = s42.create<Unit> {
        try {
            fenlebexSDK.userService().setPin(newPin, pinType)
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * Same reordering as setBookmark, applied to recordingService.
     */
    fun setRecordingBookmark(recordingId: String, audioLanguage: String, position: Long, subtitleLanguage: String, bookmarkType: BookmarkType) = s42.create<String> {
        try {
            fenlebexSDK.recordingService().setBookmark(recordingId, position, bookmarkType, audioLanguage, subtitleLanguage)
            if (!it.a()) it.c("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun setTvRecommendations(enabled: Boolean, userId: String) = s42.create<Unit> {
        try {
            if (enabled) {
                fenlebexSDK.userManagementService().enableTvRecommendations(userId)
            } else {
                fenlebexSDK.userManagementService().disableTvRecommendations(userId)
            }
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun setVodRecommendations(enabled: Boolean, userId: String) = s42.create<Unit> {
        try {
            if (enabled) {
                fenlebexSDK.userManagementService().enableVodRecommendations(userId)
            } else {
                fenlebexSDK.userManagementService().disableVodRecommendations(userId)
            }
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun signOut() = s42.create<Unit> {
        try {
            fenlebexSDK.userService().signOut()
            if (!it.a()) it.c(Unit)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * The theme getters, like localize, call the SDK directly without s42.create, so exceptions are not
     * turned into it.b calls.
     */
    fun themeGetBoolean(key: String) = fenlebexSDK.themeService().getBoolean(key)

    fun themeGetColor(key: String) = fenlebexSDK.themeService().getColor(key)

    fun themeGetDrawable(drawableID: Int) = fenlebexSDK.themeService().getDrawable(drawableID)

    fun unmarkContentAsFavorite(vodContentDetailsDto: VodContentDetailsDto) = s42.create<String> {
        try {
            fenlebexSDK.vodService().unmarkContentAsFavorite(vodContentDetailsDto)
            if (!it.a()) it.c("ACTION_UNMARK_FAVORITE")
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun unregisterMessageListener(listener: MessageListener, vararg messageTypes: MessageType) =
        s42.create<Boolean> {
            try {
                fenlebexSDK.messagingService().unregisterMessageListener(listener, *messageTypes)
                // As with registration, true is emitted whenever the call returns and failures
                // come only through it.b.
                if (!it.a()) it.c(true)
            } catch (ex: Exception) {
                if (!it.a()) it.b(ex)
            }
        }

    fun updateAvatarId(userId: String, avatarId: Int) = s42.create<String> {
        try {
            fenlebexSDK.userManagementService().updateAvatarId(userId, avatarId)

            when {
                it.a() -> throw NoUserLoggedInException()
                else -> it.c("API_CALL_SUCCESS")
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun updateBirthDate(userId: String, date: Date) = s42.create<String> {
        try {
            fenlebexSDK.userManagementService().updateBirthDate(userId, date)

            when {
                it.a() -> throw NoUserLoggedInException()
                else -> it.c("API_CALL_SUCCESS")
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun updateGender(userId: String, userGender: UserGender) = s42.create<String> {
        try {
            fenlebexSDK.userManagementService().updateGender(userId, userGender)

            when {
                it.a() -> throw NoUserLoggedInException()
                else -> it.c("API_CALL_SUCCESS")
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun updateName(userId: String, name: String) = s42.create<String> {
        try {
            fenlebexSDK.userManagementService().updateName(userId, name)

            when {
                it.a() -> throw NoUserLoggedInException()
                else -> it.c("API_CALL_SUCCESS")
            }
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    /**
     * The update* and user*Event methods from here on use i42.fromAction with no try/catch, unlike
     * updateName and the other update methods above.
     */
    fun updateUserAgeRating(userId: String, ageRating: Int) = i42.fromAction {
        fenlebexSDK.userManagementService().updateAgeRating(userId, ageRating)
    }

    fun updateUserInfo(userDto: UserDto) = i42.fromAction {
        fenlebexSDK.userService().updateUserInfo(userDto)
    }

    fun updateUserLanguage(languageCode: String) = i42.fromAction {
        fenlebexSDK.userManagementService().updateLanguage(languageCode)
    }

    fun userLoggedInEvent() = i42.fromAction {
        fenlebexSDK.eventService().userLoggedIn()
    }

    fun userLoggedOutEvent() = i42.fromAction {
        fenlebexSDK.eventService().userLoggedOut()
    }

    fun validateAsCurrentParentalPin(pin: String) =
        s42.create<Boolean> {
            try {
                // A non-matching PIN comes back as whatever Boolean the SDK returns. Only
                // exceptions reach it.b.
                val parentalPinValidated = fenlebexSDK.userService().validateParentalPin(pin)
                if (!it.a()) it.c(parentalPinValidated)
            } catch (ex: Exception) {
                if (!it.a()) it.b(ex)
            }
        }

    fun validateAsCurrentProfilePin(pin: String) =
        s42.create<Boolean> {
            try {
                val validateProfilePin = fenlebexSDK.userService().validateProfilePin(pin)
                if (!it.a()) it.c(validateProfilePin)
            } catch (ex: Exception) {
                if (!it.a()) it.b(ex)
            }
        }

}

// The emitters' members under the letters used above: SingleEmitter a = isDisposed, b = onError,
// c = onSuccess; MaybeEmitter c = isDisposed, b = onSuccess, a = onError.
private fun <T : Any> SingleEmitter<T>.a() = isDisposed
private fun <T : Any> SingleEmitter<T>.b(error: Throwable) = onError(error)
private fun <T : Any> SingleEmitter<T>.c(value: T) = onSuccess(value)
private fun <T : Any> MaybeEmitter<T>.c() = isDisposed
private fun <T : Any> MaybeEmitter<T>.b(value: T) = onSuccess(value)
private fun <T : Any> MaybeEmitter<T>.a(error: Throwable) = onError(error)
