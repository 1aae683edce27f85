/*
 * Exposes the services of the injected IFenlebexSDK to callers as RxJava types, so callers
 * subscribe to user, channel, recording, VOD, parental-control, messaging and statistics
 * operations instead of calling the SDK directly. Nearly every method builds a Single whose block
 * runs one or a few SDK calls only when subscribed. That Single then emits the SDK's result, Unit,
 * or a fixed action string such as ACTION_DELETE_RECORDING or API_CALL_SUCCESS. A smaller group
 * wraps calls in Completable.fromAction or, for one lookup, a Maybe, while localize and the theme
 * getters return SDK values synchronously. The class keeps no state of its own beyond fenlebexSDK,
 * so ordering matters only inside single methods, as in getUsers and deleteRecordingForProgram.
 * Three private SingleEmitter extensions at the end give short names that two of the methods use.
 */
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

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.maybe.MaybeCreate

/**
 * Singleton wrapper around IFenlebexSDK. Most methods follow one pattern: the SDK call runs inside
 * the Single.create block, its result goes to onSuccess and any Exception to onError, and each of these is guarded
 * by !isDisposed. A result or error is therefore only handed on while isDisposed is false.
 */
@Singleton
class ApiManager @Inject constructor(private val fenlebexSDK: IFenlebexSDK) {

    /**
     * The Unit result is reported only after the SDK call has returned. An exception thrown by the
     * call skips onSuccess and goes to onError instead.
     */
    fun activityStartsEvent() = Single.create<Unit> {
        try {
            // The SDK call runs when the Single is subscribed, not when activityStartsEvent is
            // called. Single.create runs the block again for every new subscriber, so subscribing
            // twice reports the start event twice.
            fenlebexSDK.eventService().activityStarted()
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    /**
     * Mirrors activityStartsEvent for the stop event. Subscribers receive Unit after
     * activityStopped returns, and nothing is signalled once the subscription is disposed.
     */
    fun activityStoppedEvent() = Single.create<Unit> {
        try {
            fenlebexSDK.eventService().activityStopped()
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun addChannelToFavorites(channelId: String) = Single.create<String> {
        try {
            fenlebexSDK.userService().addChannelToFavorites(channelId)
            // markContentAsFavorite emits the same ACTION_MARK_FAVORITE string, so a subscriber
            // that sees only the string cannot tell a channel favorite from a VOD favorite.
            if (!it.isDisposed) it.onSuccess("ACTION_MARK_FAVORITE")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    /**
     * Only the registration is reported here, as Unit. Whatever the SDK later does with
     * parentalControlEnabled happens outside this stream.
     */
    fun addParentalControlStatusObserver(parentalControlEnabled: (Boolean) -> Unit) = Single.create<Unit> {
        try {
            fenlebexSDK.parentalControlService().addParentalControlStatusObserver(parentalControlEnabled)
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun addReminder(programDto: ProgramDto) = Single.create<String> {
        try {
            // The second argument to addReminder is always null here. The emitted
            // ACTION_ADD_REMINDER pairs with the ACTION_REMOVE_REMINDER emitted by removeReminder.
            fenlebexSDK.reminderService().addReminder(programDto, null)
            if (!it.isDisposed) it.onSuccess("ACTION_ADD_REMINDER")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun addUser(newProfileName: String, newProfilePin: String) = Single.create<UserDto> {
        try {
            // When the subscription is already disposed, the when below also throws. The guarded
            // catch then swallows that exception, so a disposed subscriber gets no signal even
            // though addUser has already run.
            val newUser = fenlebexSDK.userService().addUser(newProfileName, newProfilePin)
            when {
                // A null user from the SDK is turned into a FenlebexApiException. The catch below
                // then passes it to onError, so the caller sees an error rather than a null value.
                it.isDisposed || newUser == null -> throw FenlebexApiException("User not created!")
                else -> it.onSuccess(newUser)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun adoptEpisode(recordingId: String) = Single.create<String> {
        try {
            // adoptEpisode takes a recording id, while adoptProgram takes a program id. Each emits
            // its own action string once the SDK returns.
            fenlebexSDK.recordingService().adoptEpisode(recordingId)
            if (!it.isDisposed) it.onSuccess("ACTION_ADOPT_EPISODE")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun adoptProgram(programId: String) = Single.create<String> {
        try {
            // recordProgram makes this same adoptProgramRecording call and differs only in
            // emitting ACTION_RECORD_PROGRAM instead of ACTION_ADOPT_PROGRAM_RECORDING.
            fenlebexSDK.recordingService().adoptProgramRecording(programId)
            if (!it.isDisposed) it.onSuccess("ACTION_ADOPT_PROGRAM_RECORDING")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun authenticateUser(authCode: String) = Single.create<Unit> {
        try {
            // Nothing returned by authenticateUser is inspected, so the subscriber learns of a
            // problem only if the SDK call throws.
            fenlebexSDK.userService().authenticateUser(authCode)
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun changeChannelNumber(channelId: String, channelNumber: Int) = Single.create<String> {
        try {
            // API_CALL_SUCCESS is the shared result of several unrelated writes, such as bookmark,
            // channel-number and timeshift updates. It marks completion only and does not identify
            // the action.
            fenlebexSDK.channelService().changeChannelNumber(channelId, channelNumber)
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun deleteBookmark(contentMediaId: String, position: Long, bookmarkType: BookmarkType) = Single.create<String> {
        try {
            // The three arguments reach vodService().deleteBookmark in the order given.
            // deleteRecordingBookmark makes the same call on recordingService with a recording id
            // instead.
            fenlebexSDK.vodService().deleteBookmark(contentMediaId, position, bookmarkType)
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun deleteLastPlayedTimeShiftInfo() = Single.create<String> {
        try {
            // No channel or program id is taken, unlike getLastPlayedTimeShiftInfo, which needs a
            // channelId.
            fenlebexSDK.recordingService().deleteLastPlayedTimeShiftInfo()
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun deleteRecording(recordingId: String) = Single.create<String> {
        try {
            // deleteRecording, deleteRecordingForProgram and deleteRecordings all emit
            // ACTION_DELETE_RECORDING, whether one recording or several were deleted.
            fenlebexSDK.recordingService().deleteRecording(recordingId)
            if (!it.isDisposed) it.onSuccess("ACTION_DELETE_RECORDING")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun deleteRecordingBookmark(recordingId: String, position: Long, bookmarkType: BookmarkType) = Single.create<String> {
        try {
            fenlebexSDK.recordingService().deleteBookmark(recordingId, position, bookmarkType)
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun deleteRecordingForProgram(channelId: String, programId: String) = Single.create<String> {
        try {
            // The lookup runs before the delete. If it throws, nothing is deleted and the
            // exception goes to onError.
            val timeshiftRecording = fenlebexSDK.recordingService().getTimeshiftRecording(channelId, programId)
            // The !! turns a null lookup result into a NullPointerException, which the catch
            // passes to onError. So deleteRecording is not called when the lookup returns null.
            fenlebexSDK.recordingService().deleteRecording(timeshiftRecording!!.id)
            if (!it.isDisposed) it.onSuccess("ACTION_DELETE_RECORDING")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun deleteRecordings(recordingsIds: List<String>) = Single.create<String> {
        try {
            // Deletions run one at a time in list order. If the third of five throws, the first
            // two stay deleted, the last two are never attempted, and onError receives the
            // exception. An empty list deletes nothing and still emits ACTION_DELETE_RECORDING.
            for (recordingId in recordingsIds) {
                fenlebexSDK.recordingService().deleteRecording(recordingId)
            }
            if (!it.isDisposed) it.onSuccess("ACTION_DELETE_RECORDING")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    /**
     * Unlike the Single.create methods, there is no try/catch or it.isDisposed guard here. A thrown exception is
     * left to Completable.fromAction.
     */
    fun deleteUser(userId: String) = Completable.fromAction {
        // Completable.fromAction runs this once per subscription. It signals onComplete after
        // deleteUser returns, or onError with any exception it throws.
        fenlebexSDK.userService().deleteUser(userId)
    }

    fun disableParentalControl(pin: String) = Single.create<String> {
        try {
            // The pin is forwarded without any check in this class. The emitted action string
            // means only that disableParentalControl returned without throwing.
            fenlebexSDK.parentalControlService().disableParentalControl(pin)
            if (!it.isDisposed) it.onSuccess("ACTION_DISABLE_PARENTAL_CONTROL")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun enableParentalControl() = Single.create<String> {
        try {
            // Takes no pin, unlike disableParentalControl. ACTION_ENABLE_PARENTAL_CONTROL is
            // emitted once the call returns.
            fenlebexSDK.parentalControlService().enableParentalControl()
            if (!it.isDisposed) it.onSuccess("ACTION_ENABLE_PARENTAL_CONTROL")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getAllVodBookmarks() = Single.create<List<BookmarkDto>> {
        try {
            // The list is emitted as returned, so an empty list counts as a normal success rather
            // than an error.
            val remindersList = fenlebexSDK.vodService().getAllBookmarks()
            if (!it.isDisposed) it.onSuccess(remindersList)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getAvatars() = Single.create<List<AvatarDto>> {
        try {
            val avatars = fenlebexSDK.userService().getAvatars()
            if (!it.isDisposed) it.onSuccess(avatars)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getChannelInfos(categoryType: ChannelCategoryType) = Single.create<List<ChannelInfoDto>> {
        try {
            // categoryType is passed through unchanged, and the list returned for it is emitted as
            // is.
            val channelInfos = fenlebexSDK.channelService().getChannelInfos(categoryType)
            if (!it.isDisposed) it.onSuccess(channelInfos)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getChannelOptions(channelId: String) = Single.create<List<ContentOption>> {
        try {
            // getProgramOptions and getVodOptions follow the same shape for programs and VOD
            // content. All three emit List<ContentOption>.
            val contentOptionList = fenlebexSDK.channelService().getChannelOptions(channelId)
            if (!it.isDisposed) it.onSuccess(contentOptionList)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getContentDetails(contentID: String, infoMediaId: String?) = Single.create<VodContentDetailsDto> {
        try {
            // We have to check manually whether we received data or not
            val vodContentDetailsDto = fenlebexSDK.vodService().getVodContentDetailsForContentId(contentID, infoMediaId)
            // A null result from the SDK is reported as a NoDataException through onError. A non-null
            // VodContentDetailsDto goes to onSuccess.
            when {
                // Once disposed, neither the data nor the NoDataException is signalled.
                it.isDisposed -> Unit
                vodContentDetailsDto == null -> it.onError(NoDataException())
                else -> it.onSuccess(vodContentDetailsDto)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getContentDetailsWithInfoId(infoMediaId: String, mediaId: String?) = Single.create<VodContentDetailsDto> {
        try {
            // Takes the info media id first and an optional media id second. getContentDetails
            // instead takes the content id first and an optional info media id second, and each
            // maps to a different vodService lookup.
            val vodContentDetailsDto = fenlebexSDK.vodService().getVodContentDetailsForInfoId(infoMediaId, mediaId)
            // As in getContentDetails, a null result is reported as a NoDataException.
            when {
                it.isDisposed -> Unit
                vodContentDetailsDto == null -> it.onError(NoDataException())
                else -> it.onSuccess(vodContentDetailsDto)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getContentMediaBookmarks(contentMediaId: String) = Single.create<List<BookmarkDto>> {
        try {
            // Bookmarks are fetched for one content media id, whereas getAllVodBookmarks returns
            // them without any id.
            val bookmarkDto = fenlebexSDK.vodService().getBookmarks(contentMediaId)
            if (!it.isDisposed) it.onSuccess(bookmarkDto)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getCurrentLoggedInUser() = Single.create<UserDto> {
        try {
            // NoUserLoggedInException below is thrown only when the subscription is already
            // disposed, and the catch guard then drops it. Any exception from
            // getCurrentLoggedInUser reaches onError unchanged.
            val currentLoggedInUser = fenlebexSDK.userService().getCurrentLoggedInUser()

            when {
                it.isDisposed -> throw NoUserLoggedInException()
                else -> it.onSuccess(currentLoggedInUser)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getDeviceUID() = Single.create<String> {
        try {
            // The UID string from deviceService is emitted unchanged. A disposed subscription
            // receives neither the value nor an error.
            val currentUID = fenlebexSDK.deviceService().getDeviceUID()
            if (!it.isDisposed) it.onSuccess(currentUID)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getEpgMaxDaysOffset() = Single.create<Int> {
        try {
            // The offset is emitted unchanged, and a disposed subscription receives nothing.
            val maxDaysOffset = fenlebexSDK.epgService().getEpgMaxDaysOffset()

            when {
                it.isDisposed -> Unit
                else -> it.onSuccess(maxDaysOffset)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getLastPlayedTimeShiftInfo(channelId: String) =
        Single.create<LastPlayedTimeShiftInfoDto> {
            try {
                // Reads by channelId, while saveLastPlayedTimeshiftInfo writes with a programId
                // and a position.
                val lastPlayedTimeShiftInfo = fenlebexSDK.recordingService().getLastPlayedTimeShiftInfo(channelId)

                when {
                    it.isDisposed -> Unit
                    // As with the content-details calls, a null result here is reported as a
                    // NoDataException through onError, so the caller always gets a callback.
                    lastPlayedTimeShiftInfo == null -> it.onError(NoDataException())
                    else -> it.onSuccess(lastPlayedTimeShiftInfo)
                }
            } catch (ex: Exception) {
                if (!it.isDisposed) it.onError(ex)
            }
        }

    fun getMaxUserPinLength() = Single.create<Int> {
        try {
            // The value getInt returns is emitted unchanged. getMinUserPinLength reads
            // MIN_PIN_SIZE the same way, with 4 as its second argument.
            val maxPinLength = fenlebexSDK.configurationService().getInt(RemoteProperty.MAX_PIN_SIZE, 8)

            when {
                it.isDisposed -> Unit
                else -> it.onSuccess(maxPinLength)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getMessagingStatus() = Single.create<MessagingClientStatus> {
        try {
            // As in getCurrentLoggedInUser, the FenlebexApiException below fires only on disposal
            // and is then discarded by the catch guard. Subscribers therefore never see that
            // message.
            val messagingClientStatus = fenlebexSDK.messagingService().getMessagingClientStatus()

            when {
                it.isDisposed -> throw FenlebexApiException("Messaging status not available!")
                else -> it.onSuccess(messagingClientStatus)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getMinUserPinLength() = Single.create<Int> {
        try {
            // This Single and getMaxUserPinLength are independent reads with no shared state, so
            // they may be subscribed in any order.
            val minPinLength = fenlebexSDK.configurationService().getInt(RemoteProperty.MIN_PIN_SIZE, 4)

            when {
                it.isDisposed -> Unit
                else -> it.onSuccess(minPinLength)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getParentalHiddenChannelsForUser(userId: String) = Single.create<List<String>> {
        try {
            // Hidden channels come back as a list of id strings. saveParentalHiddenChannelsForUser
            // writes such a list, taking channelIds first and userId second.
            val parentalHiddenChannelsForUser = fenlebexSDK.userService().getParentalHiddenChannelsForUser(userId)
            if (!it.isDisposed) it.onSuccess(parentalHiddenChannelsForUser)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getProgramOptions(programId: String) = Single.create<List<ContentOption>> {
        try {
            // programId selects the options through epgService, not channelService as in
            // getChannelOptions.
            val programOptions = fenlebexSDK.epgService().getProgramOptions(programId)
            if (!it.isDisposed) it.onSuccess(programOptions)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getRecording(recordingId: String) = Single.create<RecordingDto> {
        try {
            // A null recording becomes a plain Exception carrying the id, unlike the
            // NoDataException used by the content-details lookups. For recordingId 42 the message
            // reads No recording found for id 42.
            val recording = fenlebexSDK.recordingService().getRecording(recordingId)

            when {
                it.isDisposed -> Unit
                recording == null -> it.onError(Exception("No recording found for id $recordingId"))
                else -> it.onSuccess(recording)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getRecordingQuota() = Single.create<QuotaDto> {
        try {
            // The quota object is emitted as getQuota returns it, with no null check in this
            // method.
            val quota = fenlebexSDK.recordingService().getQuota()
            if (!it.isDisposed) it.onSuccess(quota)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getRecordingServiceContentMediaBookmarks(recordingId: String) = Single.create<List<BookmarkDto>> {
        try {
            // Reads bookmarks from recordingService rather than vodService. setRecordingBookmark
            // and deleteRecordingBookmark write to the same service.
            val bookmarkDto = fenlebexSDK.recordingService().getBookmarks(recordingId)
            if (!it.isDisposed) it.onSuccess(bookmarkDto)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getSubcategoriesForCategory(categoryId: String) = Single.create<List<VodCategoryDto>> {
        try {
            // Returns subcategories for one categoryId, whereas getVodCategories returns the
            // category list without an id.
            val subcategories = fenlebexSDK.vodService().getSubcategoriesForCategory(categoryId)
            if (!it.isDisposed) it.onSuccess(subcategories)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getUserDevices(deviceTypeFilter: DeviceTypeFilter = DeviceTypeFilter.ALL) = Single.create<List<UserDeviceDto>> {
        try {
            // Callers that omit the filter get DeviceTypeFilter.ALL, which is forwarded like any
            // other value.
            val userDeviceDtoList = fenlebexSDK.deviceService().getDeviceList(deviceTypeFilter)
            if (!it.isDisposed) it.onSuccess(userDeviceDtoList)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getUserIdWithAutoLoginEnabled() = Single.create<String> {
        try {
            val userWithAutoLoginEnabled = fenlebexSDK.userService().getUserWithAutoLoginEnabled()
            // A null user, or a user whose id is null, is emitted as an empty string instead of an
            // error.
            if (!it.isDisposed) it.onSuccess(userWithAutoLoginEnabled?.id ?: "")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getUsers() = Single.create<List<UserDto>> {
        try {
            // The cache refresh must run before userList is read. Swapping these two steps would
            // read the list before the refresh. A failing refresh aborts the read and is reported
            // through onError.
            fenlebexSDK.cacheService().refreshUserList()
            val userList = fenlebexSDK.userService().getUserList()

            // A null userList produces neither onSuccess nor onError. An empty list is still emitted.
            if (!it.isDisposed && userList != null) {
                it.onSuccess(userList)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getVodCategories() = Single.create<List<VodCategoryDto>> {
        try {
            // Categories are emitted as returned, and an exception from getCategories goes to
            // onError.
            val categories = fenlebexSDK.vodService().getCategories()
            if (!it.isDisposed) it.onSuccess(categories)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getVodCategoryContent(categoryId: String, limit: Int? = null) = Single.create<List<VodContentDto>> {
        try {
            // limit defaults to null and is forwarded unchanged. This method applies no limit of
            // its own to the returned list.
            val vodContentForCategory = fenlebexSDK.vodService().getVodContentForCategory(categoryId, limit)
            if (!it.isDisposed) it.onSuccess(vodContentForCategory)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    /**
     * Built with MaybeCreate around MaybeOnSubscribe rather than Single.create, and declared to return Maybe explicitly.
     */
    fun getVodContentDetailsForMediaId(contentID: String, mediaId: String?): Maybe<VodContentDetailsDto> = MaybeCreate(MaybeOnSubscribe<VodContentDetailsDto> {
        try {
            // We have to check manually whether we received data or not
            val vodContentDetailsDto = fenlebexSDK.vodService().getVodContentDetailsForMediaId(contentID, mediaId)
            // A null result completes the stream empty.
            if (!it.isDisposed && vodContentDetailsDto != null) {
                it.onSuccess(vodContentDetailsDto)
            } else if (!it.isDisposed) {
                // onComplete without a value is the Maybe's empty case, separate from onError, so
                // subscribers can handle missing details without an exception.
                it.onComplete()
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    })

    fun getVodContentDetailsForMediaIds(mediaIds: List<String>) = Single.create<List<VodContentDetailsDto>> {
        try {
            // All ids go to the SDK in one call. The list is emitted as returned, with no check
            // that it holds one entry per id.
            val infoList = fenlebexSDK.vodService().getVodContentDetailsForMedias(mediaIds)
            if (!it.isDisposed) it.onSuccess(infoList)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getVodOptions(id: String) = Single.create<List<ContentOption>> {
        try {
            // id is forwarded unchanged, and the options list is emitted as returned.
            val optionList = fenlebexSDK.vodService().getVodContentOptions(id)
            if (!it.isDisposed) it.onSuccess(optionList)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun getVodPurchaseDetails(contentID: String) = Single.create<List<VodPurchaseDetailsDto>> {
        try {
            val vodPurchaseDetails = fenlebexSDK.vodService().getVodPurchaseDetails(contentID)
            // it.a() and it.c() are the private extensions at the end of this file, so this method
            // behaves like the other guarded Single.create methods.
            if (!it.a()) it.c(vodPurchaseDetails)
        } catch (ex: Exception) {
            if (!it.a()) it.b(ex)
        }
    }

    fun isAnyUserAuthenticated() = Single.create<Boolean> {
        try {
            // A false result is emitted as a normal success. The NoUserLoggedInException below
            // fires only on disposal and is dropped by the catch guard.
            val anyUserAuthenticated = fenlebexSDK.userService().isAnyUserAuthenticated()

            when {
                it.isDisposed -> throw NoUserLoggedInException()
                else -> it.onSuccess(anyUserAuthenticated)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun isServiceLicensed(licenseServiceName: LicenseServiceName) =
        Single.create<Boolean> {
            try {
                // The Boolean from isServiceLicensed is emitted unchanged, so an unlicensed
                // service arrives as false through success.
                val serviceLicensed = fenlebexSDK.licenseService().isServiceLicensed(licenseServiceName)
                if (!it.a()) it.c(serviceLicensed)
            } catch (ex: Exception) {
                if (!it.a()) it.b(ex)
            }
        }

    /**
     * Runs on the calling thread at call time and returns the SDK's value directly. No Single
     * wraps it, so any exception propagates straight to the caller.
     */
    fun localize(key: String) = fenlebexSDK.localizationService().localize(key)

    fun loginUser(userID: String, pin: String?) = Single.create<Boolean> {
        try {
            // The Boolean from login is emitted as is, so a false result arrives through
            // onSuccess. pin may be null and is passed through.
            val loginSuccessful = fenlebexSDK.userService().login(userID, pin)
            if (!it.isDisposed) it.onSuccess(loginSuccessful)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun logoutCurrentUser() = Single.create<Unit> {
        try {
            // The logout runs before the it.isDisposed check, so it takes effect even when no result is
            // handed on.
            fenlebexSDK.userService().logoutCurrentUser()
            when {
                // This throw happens only after logoutCurrentUser has already run. The catch guard
                // then drops it, so a disposed subscriber sees nothing.
                it.isDisposed -> throw NoUserLoggedInException()
                else -> it.onSuccess(Unit)
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun markContentAsFavorite(vodContentDetailsDto: VodContentDetailsDto) = Single.create<String> {
        try {
            // The whole VodContentDetailsDto is passed rather than just an id, and
            // unmarkContentAsFavorite takes the same object.
            fenlebexSDK.vodService().markContentAsFavorite(vodContentDetailsDto)
            if (!it.isDisposed) it.onSuccess("ACTION_MARK_FAVORITE")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun networkStatusChange(networkStatusDto: NetworkStatusDto) = Single.create<Unit> {
        try {
            // networkStatusDto goes straight to eventService, and Unit follows once
            // networkStatusChanged returns.
            fenlebexSDK.eventService().networkStatusChanged(networkStatusDto)
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun recordProgram(programId: String) = Single.create<String> {
        try {
            fenlebexSDK.recordingService().adoptProgramRecording(programId)
            if (!it.isDisposed) it.onSuccess("ACTION_RECORD_PROGRAM")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun registerMessageListener(listener: MessageListener, vararg messageTypes: MessageType) =
        Single.create<Boolean> {
            try {
                // The spread passes each given message type as a separate vararg element. With
                // none given, the SDK receives an empty array.
                fenlebexSDK.messagingService().registerMessageListener(listener, *messageTypes)
                // true is emitted whenever the registration call returns, so false is never
                // emitted. A failure arrives only through onError.
                if (!it.isDisposed) it.onSuccess(true)
            } catch (ex: Exception) {
                if (!it.isDisposed) it.onError(ex)
            }
        }

    fun removeChannelFromFavorites(channelId: String) = Single.create<String> {
        try {
            // Emits ACTION_UNMARK_FAVORITE, the same string that unmarkContentAsFavorite uses for
            // VOD content.
            fenlebexSDK.userService().removeChannelFromFavorites(channelId)
            if (!it.isDisposed) it.onSuccess("ACTION_UNMARK_FAVORITE")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun removeDevice(deviceId: Long) = Single.create<Boolean> {
        try {
            // removeDevice passes false as the second argument and removeUserDevice passes true;
            // otherwise the two are identical. The SDK's Boolean is emitted as is.
            val deviceRemoved = fenlebexSDK.deviceService().removeDevice(deviceId, false)
            if (!it.isDisposed) it.onSuccess(deviceRemoved)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun removeParentalControlStatusObserver(parentalControlEnabled: (Boolean) -> Unit) = Single.create<Unit> {
        try {
            fenlebexSDK.parentalControlService().removeParentalControlStatusObserver(parentalControlEnabled)
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun removeReminder(programId: String) = Single.create<String> {
        try {
            // Removal goes by programId, while addReminder takes the whole ProgramDto.
            fenlebexSDK.reminderService().deleteReminder(programId)
            if (!it.isDisposed) it.onSuccess("ACTION_REMOVE_REMINDER")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun removeUserDevice(deviceId: Long) = Single.create<Boolean> {
        try {
            val deviceRemoved = fenlebexSDK.deviceService().removeDevice(deviceId, true)
            if (!it.isDisposed) it.onSuccess(deviceRemoved)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun resetChannelNumbers() = Single.create<String> {
        try {
            // Takes no arguments. The emitted API_CALL_SUCCESS means only that resetChannelNumbers
            // returned.
            fenlebexSDK.channelService().resetChannelNumbers()
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun saveFavoriteChannels(channelIdList: List<String>) = Single.create<String> {
        try {
            // The whole list goes to the SDK in one call, and an empty list is forwarded like any
            // other.
            fenlebexSDK.userService().saveFavoriteChannels(channelIdList)
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun saveLastPlayedTimeshiftInfo(programId: String, position: Int) = Single.create<String> {
        try {
            // position is an Int here, whereas the bookmark methods take a Long position.
            fenlebexSDK.recordingService().saveLastPlayedTimeshiftInfo(programId, position)
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun saveParentalHiddenChannelsForUser(channelIds: List<String>, userId: String) = Single.create<String> {
        try {
            // Argument order is channelIds then userId, matching this method's own parameter
            // order.
            fenlebexSDK.userService().saveParentalHiddenChannelsForUser(channelIds, userId)
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    /**
     * The send* statistics methods below all wrap a single statisticsService call in Completable.fromAction with no
     * local error handling. Their argument order differs from method to method and is passed
     * straight through.
     */
    fun sendCurrentlyWatchedLiveTv(currentlyWatchedChannelUid: String, currentlyWatchedChannelType: String) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendCurrentlyWatchedLiveTvStatisticEvent(currentlyWatchedChannelUid, currentlyWatchedChannelType)
        }

    fun sendLiveTvWatched(channelUid: String, channelType: String, timestamp: Long, duration: Long) =
        Completable.fromAction {
            // timestamp and duration are Longs passed through unchanged, and this class does no
            // unit conversion.
            fenlebexSDK.statisticsService().sendLiveTvWatchedStatisticEvent(channelUid, channelType, timestamp, duration)
        }

    fun sendPauseResume(timestamp: Long, channelUid: String, duration: Long) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendPauseResumeStatisticEvent(timestamp, channelUid, duration)
        }

    fun sendProgramCatchUpWatched(timestamp: Long, programUid: String, duration: Long) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendProgramCatchUpWatchedStatisticEvent(timestamp, programUid, duration)
        }

    fun sendProgramRecordingBookmarkCreated(timestamp: Long, programUid: String) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendProgramRecordingBookmarkCreatedStatisticEvent(timestamp, programUid)
        }

    fun sendProgramRecordingWatched(timestamp: Long, programUid: String, duration: Long) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendProgramRecordingWatchedStatisticEvent(timestamp, programUid, duration)
        }

    fun sendProgramStartOverWatched(timestamp: Long, programUid: String, duration: Long) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendProgramStartOverWatchedStatisticEvent(timestamp, programUid, duration)
        }

    fun sendRadioPlay(timestamp: Long, channelUid: String, duration: Long) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendRadioPlayStatisticEvent(timestamp, channelUid, duration)
        }

    fun sendVODWatched(timestamp: Long, infoUid: String, mediaUid: String, duration: Long) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendVodWatchedStatisticEvent(timestamp, infoUid, mediaUid, duration)
        }

    fun sendVodBookmarkCreated(mediaUid: String, timestamp: Long) =
        Completable.fromAction {
            // Here mediaUid comes before timestamp, the reverse of sendVodPurchase and most other
            // send methods.
            fenlebexSDK.statisticsService().sendVodBookmarkCreatedStatisticEvent(mediaUid, timestamp)
        }

    fun sendVodPackagePurchase(timestamp: Long, purchaseGroupUid: String, subscriptionUid: String, purchaseGroupType: String) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendVodPackagePurchaseStatisticEvent(timestamp, purchaseGroupUid, subscriptionUid, purchaseGroupType)
        }

    fun sendVodPurchase(timestamp: Long, purchaseGroupItemUid: String, purchaseGroupType: String) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendVodPurchaseStatisticEvent(timestamp, purchaseGroupItemUid, purchaseGroupType)
        }

    fun sendVodTrailerWatched(mediaUid: String, timestamp: Long, duration: Long) =
        Completable.fromAction {
            fenlebexSDK.statisticsService().sendVodTrailerWatchedStatisticEvent(mediaUid, timestamp, duration)
        }

    fun setAutoAudioEnabled(enabled: Boolean, userId: String) = Single.create<Unit> {
        try {
            // Exactly one of the enable or disable calls runs, chosen by enabled, and Unit follows
            // only if that call returns. setAutoSubtitlesEnabled, setNextProgramInfoEnabled and
            // the two recommendation setters repeat this branch.
            if (enabled) {
                fenlebexSDK.userManagementService().enableAutoAudio(userId)
            } else {
                fenlebexSDK.userManagementService().disableAutoAudio(userId)
            }
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun setAutoLogin(enabled: Boolean) = Single.create<Unit> {
        try {
            // The current user's id is read before the branch, even though only the enable path
            // uses it. A failing lookup therefore also aborts disabling, and onError receives the
            // exception.
            val userId = fenlebexSDK.userService().getCurrentLoggedInUser().id
            if (enabled) {
                fenlebexSDK.userManagementService().enableAutoLogin(userId)
            } else {
                // disableAutoLogin takes no user id, unlike enableAutoLogin.
                fenlebexSDK.userManagementService().disableAutoLogin()
            }
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun setAutoSubtitlesEnabled(enabled: Boolean, userId: String) = Single.create<Unit> {
        try {
            if (enabled) {
                fenlebexSDK.userManagementService().enableAutoSubtitles(userId)
            } else {
                fenlebexSDK.userManagementService().disableAutoSubtitles(userId)
            }
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun setBookmark(contentMediaId: String, audioLanguage: String, position: Long, subtitleLanguage: String, bookmarkType: BookmarkType) = Single.create<String> {
        try {
            // The SDK takes position and bookmarkType before the two language arguments, so the
            // parameters are reordered here. A caller passing them positionally must follow this
            // method's order, not the SDK's.
            fenlebexSDK.vodService().setBookmark(contentMediaId, position, bookmarkType, audioLanguage, subtitleLanguage)
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun setNextProgramInfoEnabled(enabled: Boolean, userId: String) = Single.create<Unit> {
        try {
            if (enabled) {
                fenlebexSDK.userManagementService().enableNextProgramInfo(userId)
            } else {
                fenlebexSDK.userManagementService().disableNextProgramInfo(userId)
            }
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun setPin(newPin: String, pinType: PinType) = Single.create<Unit> {
        try {
            // newPin and pinType are forwarded together, and Unit is emitted once setPin returns.
            fenlebexSDK.userService().setPin(newPin, pinType)
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun setRecordingBookmark(recordingId: String, audioLanguage: String, position: Long, subtitleLanguage: String, bookmarkType: BookmarkType) = Single.create<String> {
        try {
            // Same reordering as setBookmark, but against recordingService with a recording id.
            fenlebexSDK.recordingService().setBookmark(recordingId, position, bookmarkType, audioLanguage, subtitleLanguage)
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun setTvRecommendations(enabled: Boolean, userId: String) = Single.create<Unit> {
        try {
            if (enabled) {
                fenlebexSDK.userManagementService().enableTvRecommendations(userId)
            } else {
                fenlebexSDK.userManagementService().disableTvRecommendations(userId)
            }
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun setVodRecommendations(enabled: Boolean, userId: String) = Single.create<Unit> {
        try {
            if (enabled) {
                fenlebexSDK.userManagementService().enableVodRecommendations(userId)
            } else {
                fenlebexSDK.userManagementService().disableVodRecommendations(userId)
            }
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun signOut() = Single.create<Unit> {
        try {
            // signOut is a separate SDK call from logoutCurrentUser and, unlike that method, has
            // no throw on disposal.
            fenlebexSDK.userService().signOut()
            if (!it.isDisposed) it.onSuccess(Unit)
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    /**
     * The theme getters, like localize, call the SDK directly without Single.create, so exceptions are not
     * turned into onError calls.
     */
    fun themeGetBoolean(key: String) = fenlebexSDK.themeService().getBoolean(key)

    fun themeGetColor(key: String) = fenlebexSDK.themeService().getColor(key)

    /**
     * Takes an Int id rather than a String key like the other two theme getters.
     */
    fun themeGetDrawable(drawableID: Int) = fenlebexSDK.themeService().getDrawable(drawableID)

    fun unmarkContentAsFavorite(vodContentDetailsDto: VodContentDetailsDto) = Single.create<String> {
        try {
            fenlebexSDK.vodService().unmarkContentAsFavorite(vodContentDetailsDto)
            if (!it.isDisposed) it.onSuccess("ACTION_UNMARK_FAVORITE")
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun unregisterMessageListener(listener: MessageListener, vararg messageTypes: MessageType) =
        Single.create<Boolean> {
            try {
                // The spread forwards the message types exactly as passed to this method.
                fenlebexSDK.messagingService().unregisterMessageListener(listener, *messageTypes)
                // As with registration, true is emitted whenever the call returns and failures
                // come only through onError.
                if (!it.isDisposed) it.onSuccess(true)
            } catch (ex: Exception) {
                if (!it.isDisposed) it.onError(ex)
            }
        }

    fun updateAvatarId(userId: String, avatarId: Int) = Single.create<String> {
        try {
            // The update runs before the disposal check, so it takes effect even when the
            // subscriber has gone. The NoUserLoggedInException then thrown is dropped by the catch
            // guard, and updateBirthDate, updateGender and updateName behave the same way.
            fenlebexSDK.userManagementService().updateAvatarId(userId, avatarId)

            when {
                it.isDisposed -> throw NoUserLoggedInException()
                else -> it.onSuccess("API_CALL_SUCCESS")
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun updateBirthDate(userId: String, date: Date) = Single.create<String> {
        try {
            fenlebexSDK.userManagementService().updateBirthDate(userId, date)

            when {
                it.isDisposed -> throw NoUserLoggedInException()
                else -> it.onSuccess("API_CALL_SUCCESS")
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun updateGender(userId: String, userGender: UserGender) = Single.create<String> {
        try {
            fenlebexSDK.userManagementService().updateGender(userId, userGender)

            when {
                it.isDisposed -> throw NoUserLoggedInException()
                else -> it.onSuccess("API_CALL_SUCCESS")
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    fun updateName(userId: String, name: String) = Single.create<String> {
        try {
            fenlebexSDK.userManagementService().updateName(userId, name)

            when {
                it.isDisposed -> throw NoUserLoggedInException()
                else -> it.onSuccess("API_CALL_SUCCESS")
            }
        } catch (ex: Exception) {
            if (!it.isDisposed) it.onError(ex)
        }
    }

    /**
     * The update* and user*Event methods from here on use Completable.fromAction with no try/catch, unlike
     * updateName and the other update methods above.
     */
    fun updateUserAgeRating(userId: String, ageRating: Int) = Completable.fromAction {
        // Success here is onComplete with no value, and the SDK call runs again for each
        // subscription.
        fenlebexSDK.userManagementService().updateAgeRating(userId, ageRating)
    }

    fun updateUserInfo(userDto: UserDto) = Completable.fromAction {
        // Goes through userService with a whole UserDto, while the other update methods use
        // userManagementService with a user id.
        fenlebexSDK.userService().updateUserInfo(userDto)
    }

    fun updateUserLanguage(languageCode: String) = Completable.fromAction {
        // No user id is passed, so which user the language applies to is left to the SDK.
        fenlebexSDK.userManagementService().updateLanguage(languageCode)
    }

    fun userLoggedInEvent() = Completable.fromAction {
        // Pairs with userLoggedOutEvent. Both signal completion once the eventService call
        // returns.
        fenlebexSDK.eventService().userLoggedIn()
    }

    fun userLoggedOutEvent() = Completable.fromAction {
        fenlebexSDK.eventService().userLoggedOut()
    }

    fun validateAsCurrentParentalPin(pin: String) =
        Single.create<Boolean> {
            try {
                // A non-matching PIN comes back as whatever Boolean the SDK returns. Only
                // exceptions reach onError.
                val parentalPinValidated = fenlebexSDK.userService().validateParentalPin(pin)
                if (!it.isDisposed) it.onSuccess(parentalPinValidated)
            } catch (ex: Exception) {
                if (!it.isDisposed) it.onError(ex)
            }
        }

    fun validateAsCurrentProfilePin(pin: String) =
        Single.create<Boolean> {
            try {
                // Validates the profile PIN rather than the parental PIN. As in
                // validateAsCurrentParentalPin, the SDK's Boolean is emitted unchanged.
                val validateProfilePin = fenlebexSDK.userService().validateProfilePin(pin)
                if (!it.isDisposed) it.onSuccess(validateProfilePin)
            } catch (ex: Exception) {
                if (!it.isDisposed) it.onError(ex)
            }
        }

}

// SingleEmitter's members under the letters that isServiceLicensed and getVodPurchaseDetails use:
// a = isDisposed, b = onError, c = onSuccess.
private fun <T : Any> SingleEmitter<T>.a() = isDisposed
/**
 * These are private top-level functions, so they are visible only in this file. The T : Any bound
 * limits them to non-null type arguments.
 */
private fun <T : Any> SingleEmitter<T>.b(error: Throwable) = onError(error)
private fun <T : Any> SingleEmitter<T>.c(value: T) = onSuccess(value)
