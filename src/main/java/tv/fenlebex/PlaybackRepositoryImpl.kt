/*
 * Builds the list of actions (ContentOption values) offered for a VOD title, a live channel, an
 * EPG program or a recording, and answers whether each of these can be played. Each option method
 * fetches the item first and returns only PARENTAL_UNLOCK when the item is parentally locked. It
 * adds PARENTAL_LOCK_RESET when parental control is disabled. It then appends options based on
 * purchase status, time window, licenses, recording quota and device type. Several lookups catch
 * exceptions and fall back to "absent", false or UNAVAILABLE, so a failing backend narrows the
 * offered options instead of failing the whole call. The class keeps no mutable state, and every
 * call queries the injected repositories again.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.api.data.dto.ProgramSourceDto
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.ProgramNotFoundException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType
import tv.fenlebex.api.data.util.TimeUtils2
import tv.fenlebex.api.domain.repository.channel.IChannelRepository
import tv.fenlebex.api.domain.repository.device.IDeviceRepository

import unnamed.Logging

internal class PlaybackRepositoryImpl @Inject constructor(
    private val channelRepository: IChannelRepository,
    private val epgRepository: ProgramRepository3,
    private val vodRepository: VodApi,
    private val storeRepository: PurchaseService,
    private val deviceRepository: IDeviceRepository,
    private val reminderRepository: ReminderManager,
    private val recordingRepository: RecordingRepository3,
    private val licenseRepository: LicenseChecker2,
    private val systemPropertiesProvider: SystemPropertyReader,
    private val parentalControlRepository: ParentalControlManager
) : ContentOptionsProvider {
    /**
     * Returns null both when the program has no recording and when the lookup throws, after
     * logging the error. Callers therefore treat a failing recording service as "not recorded".
     */
    private fun findRecordingForProgram(programId: String): RecordingDto? = try {
        recordingRepository.getRecordingByProgramId(programId)
    } catch (throwable: Exception) {
        Logging.logger.e(throwable)
        null
    }

    /**
     * Both checks must pass. Because && short-circuits, the program is not queried when the
     * TIMESHIFTING license is missing. Any exception from either call yields false.
     */
    private fun isTimeshiftable(programId: String): Boolean = try {
        licenseRepository.isServiceLicensed(LicenseServiceName.TIMESHIFTING) &&
            recordingRepository.isProgramTimeshiftable(programId)
    } catch (throwable: Exception) {
        Logging.logger.e(throwable)
        false
    }

    /**
     * A failed reminder lookup counts as "no reminder", so callers then offer SET_REMINDER.
     */
    private fun hasReminder(programId: String): Boolean = try {
        reminderRepository.getReminder(programId) != null
    } catch (exception: Exception) {
        Logging.logger.e(exception)
        false
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getContentOptions(id: String): List<ContentOption> {
        val options = mutableListOf<ContentOption>()
        // When no details are found, the empty list is returned, so the caller gets no options at
        // all.
        val details = vodRepository.getVodContentDetailsForContentId(id, null)
            ?: return options

        // A locked title gets only the unlock action; none of the checks below run.
        if (parentalControlRepository.isVodContentDetailsLocked(details)) {
            options += ContentOption.PARENTAL_UNLOCK
            return options
        }

        if (!parentalControlRepository.isParentalControlEnabled()) {
            options += ContentOption.PARENTAL_LOCK_RESET
        }

        val purchaseStatus = details.purchaseInfo.status
        when (purchaseStatus) {
            PurchaseStatus.PAYABLE -> options += ContentOption.PURCHASE

            PurchaseStatus.PURCHASED,
            PurchaseStatus.FREE -> {
                options += ContentOption.PLAY
                options += ContentOption.FLING

                // Any media whose status is not PURCHASED or FREE (PRE_ORDER included) counts as
                // still payable, so PURCHASE is offered next to PLAY for the rest of the title.
                val hasAnyPayableMedia = details.vodMedias.any { vodMedia ->
                    vodMedia.purchaseInfo.status !in arrayOf(PurchaseStatus.PURCHASED, PurchaseStatus.FREE)
                }
                if (hasAnyPayableMedia) {
                    options += ContentOption.PURCHASE
                }
            }

            PurchaseStatus.PRE_ORDER -> options += ContentOption.PRE_ORDER

            PurchaseStatus.IN_OTHER_SUBSCRIPTION -> options += ContentOption.IN_OTHER_SUBSCRIPTION
            PurchaseStatus.CALL_OPERATOR -> options += ContentOption.CALL_OPERATOR
            else -> Unit
        }

        // SHARE is added whatever the purchase status, unlike in the channel and program options.
        options += ContentOption.SHARE

        if (details.favorite) {
            options += ContentOption.UNMARK_FAVORITE
        } else {
            options += ContentOption.MARK_FAVORITE
        }

        // WATCH_TRAILER is added when at least one media has a non-empty trailer resource list.
        val trailerMediasCount = details.vodMedias.count { !it.trailerResources.isEmpty() }
        if (trailerMediasCount > 0) {
            options += ContentOption.WATCH_TRAILER
        }

        return options
    }

    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Returns an empty list for an unknown channel. Otherwise it follows the same lock and
     * purchase-status pattern as the VOD options, with SHARE depending on the program on air.
     */
    override fun getChannelOptions(channelId: String): List<ContentOption> {
        val options = mutableListOf<ContentOption>()
        val channel = channelRepository.getChannel(channelId)

        if (channel == null)
            return options

        if (parentalControlRepository.isChannelParentallyLocked(channel)) {
            options += ContentOption.PARENTAL_UNLOCK
            return options
        }

        if (!parentalControlRepository.isParentalControlEnabled()) {
            options += ContentOption.PARENTAL_LOCK_RESET
        }

        when (channel.purchaseStatus) {
            PurchaseStatus.PAYABLE -> options += ContentOption.PURCHASE

            PurchaseStatus.PURCHASED,
            PurchaseStatus.FREE -> {
                // Only ProgramNotFoundException is mapped to "no current program"; other
                // exceptions from the EPG lookup propagate to the caller.
                val currentProgram = try {
                    epgRepository.getCurrentlyPlayingProgramOnChannel(channelId)
                } catch (e: ProgramNotFoundException) {
                    null
                }
                // A null current program fails this comparison, so SHARE is offered only when
                // something with source MW is on air. SHARE is placed before PLAY here.
                if (currentProgram?.programSource == ProgramSourceDto.MW) {
                    options += ContentOption.SHARE
                }

                options += ContentOption.PLAY
                options += ContentOption.FLING
            }

            PurchaseStatus.PRE_ORDER -> options += ContentOption.PRE_ORDER
            PurchaseStatus.IN_OTHER_SUBSCRIPTION -> options += ContentOption.IN_OTHER_SUBSCRIPTION
            PurchaseStatus.CALL_OPERATOR -> options += ContentOption.CALL_OPERATOR
            else -> Unit
        }
        return options
    }

    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * The channel's LIVE purchase status, the program's time window, recording state, licenses,
     * quotas and device type together decide the options. The result is empty only when the
     * channel is UNAVAILABLE or IN_OTHER_SUBSCRIPTION and parental control is enabled, or carries
     * just the purchase-related entry.
     */
    override fun getProgramOptions(programId: String): List<ContentOption> {
        val programDetailedDto = epgRepository.getProgramDetailed(programId)

        val options = mutableListOf<ContentOption>()

        if (parentalControlRepository.isProgramDetailedLocked(programDetailedDto)) {
            options += ContentOption.PARENTAL_UNLOCK
            return options
        }

        if (!parentalControlRepository.isParentalControlEnabled()) {
            options += ContentOption.PARENTAL_LOCK_RESET
        }

        // A failed lookup of the channel's purchase status counts as unavailable
        val purchaseStatus = try {
            storeRepository.getPurchaseStatusForContent(programDetailedDto.channelId, PurchaseItemType.LIVE)
        } catch (e: Exception) {
            PurchaseStatus.UNAVAILABLE
        }

        // FREE and PURCHASED add nothing at this point; access for those statuses is expressed
        // below through hasAccessToChannel.
        when (purchaseStatus) {
            PurchaseStatus.PAYABLE -> options += ContentOption.PURCHASE
            PurchaseStatus.PRE_ORDER -> options += ContentOption.PRE_ORDER
            PurchaseStatus.IN_OTHER_SUBSCRIPTION -> options += ContentOption.IN_OTHER_SUBSCRIPTION
            PurchaseStatus.CALL_OPERATOR -> options += ContentOption.CALL_OPERATOR
            else -> Unit
        }

        // No program related options for an unavailable channel or one in another subscription
        if (purchaseStatus != PurchaseStatus.UNAVAILABLE && purchaseStatus != PurchaseStatus.IN_OTHER_SUBSCRIPTION) {
            // True while the current time lies between the program's start and end.
            val isNowPlaying = TimeUtils2.isBetween(programDetailedDto.start, programDetailedDto.end)
            val programRecording = findRecordingForProgram(programId)
            val hasRecording = programRecording != null
            val hasAccessToChannel = purchaseStatus == PurchaseStatus.FREE || purchaseStatus == PurchaseStatus.PURCHASED
            // PVR is usable only with the EPGPVR license and a program that is recordable and not
            // barred.
            val isPvrServiceLicensed = licenseRepository.isServiceLicensed(LicenseServiceName.EPGPVR) &&
                programDetailedDto.recordable && !programDetailedDto.barred
            // An unknown channel makes both channel flags false, which disables PLAY, RECORD and
            // the series options below.
            val channel = channelRepository.getChannel(programDetailedDto.channelId)
            val isTimeshiftable = isTimeshiftable(programDetailedDto.id)
            val isChannelTimeshiftable = channel?.timeshiftable ?: false
            val isChannelRecordable = channel?.programRecordable ?: false
            // Both quotas are fetched once up front, even when no branch below reads them. Each is
            // one getQuota call that may fail and be logged.
            val isPermanentQuotaAvailable = isPermanentQuotaAvailable()
            val isSeriesQuotaAvailable = isSeriesQuotaAvailable()

            // Gates the live/switch, pay-per-view and share options as well as RECORD_SERIES. A
            // barred program loses all of them even on a free channel.
            val hasAccessToSomeRecordingOperation = hasAccessToChannel && !programDetailedDto.barred

            if (hasAccessToSomeRecordingOperation) {
                if (isNowPlaying) {
                    options += ContentOption.WATCH_LIVE
                } else {
                    options += ContentOption.SWITCH_TO_CHANNEL
                }

                // The pay-per-view status is looked up by program id rather than channel id. A
                // failure yields UNAVAILABLE, so PAY_PER_VIEW is not offered.
                val purchaseStatusForPayPerView =
                    try {
                        storeRepository.getPurchaseStatusForContent(programDetailedDto.id, PurchaseItemType.PAY_PER_VIEW)
                    } catch (e: Exception) {
                        PurchaseStatus.UNAVAILABLE
                    }

                if (purchaseStatusForPayPerView == PurchaseStatus.PAYABLE) {
                    options += ContentOption.PAY_PER_VIEW
                }

                if (programDetailedDto.programSource == ProgramSourceDto.MW) {
                    options += ContentOption.SHARE
                }
            }

            // DELETE_RECORDING is added for any existing recording, even without channel access.
            if (hasRecording) {
                options += ContentOption.DELETE_RECORDING
            }

            // Catch-up branch. The start is in the past, which also holds for a program on air
            // now. Example: a program started an hour ago on a FREE, timeshiftable channel and
            // itself timeshiftable gets PLAY. It also gets SAVE_RECORDING if PVR and
            // RECORDINGS_ADOPTION are licensed, the channel is recordable, no recording exists and
            // the permanent limit is not 0.
            if (hasAccessToChannel && !programDetailedDto.barred && TimeUtils2.isInPast(programDetailedDto.start) && isChannelTimeshiftable && (hasRecording || isTimeshiftable)) {
                options += ContentOption.PLAY

                if (isPvrServiceLicensed && isChannelRecordable && !hasRecording &&
                    licenseRepository.isServiceLicensed(LicenseServiceName.RECORDINGS_ADOPTION) && isPermanentQuotaAvailable
                ) {
                    options += ContentOption.SAVE_RECORDING
                }
            } else {
                // True only for programs that have not started yet. It gates both RECORD and
                // RECORD_SERIES.
                val createFutureRecording =
                    isPvrServiceLicensed && isChannelRecordable && TimeUtils2.isInFuture(
                        programDetailedDto.start
                    )

                if (isPvrServiceLicensed && isChannelRecordable) {
                    // RECORD requires no existing recording, a future start, channel access and a
                    // permanent limit other than 0.
                    if (!hasRecording && createFutureRecording && hasAccessToChannel && isPermanentQuotaAvailable) {
                        options += ContentOption.RECORD
                    }

                    // Series options apply only to programs with series info. A null
                    // seriesOriginUid gives no series recording and falls through to the
                    // RECORD_SERIES check.
                    programDetailedDto.seriesProgramInfoDto?.let { seriesInfo ->
                        val seriesRecording =
                            seriesInfo.seriesOriginUid?.let { recordingRepository.getSeriesRecording(it) }

                        seriesRecording?.let {
                            // The property defaults to false. Only when it is enabled are suspend
                            // and resume offered, chosen by the series recording's
                            // recordingEnabled flag; otherwise only DELETE_RECORDED_SERIES is
                            // offered.
                            if (systemPropertiesProvider.getBooleanOrDefault(
                                    SystemProperties.RECORDINGS_SERIES_SUSPENSION_ENABLED,
                                    false
                                )
                            ) {
                                if (it.recordingEnabled) {
                                    options += ContentOption.SUSPEND_SERIES_RECORDING
                                } else {
                                    options += ContentOption.RESUME_SERIES_RECORDING
                                }
                            } else {
                                options += ContentOption.DELETE_RECORDED_SERIES
                            }
                        } ?: apply {
                            // Reached only when no series recording exists. The apply receiver is
                            // this repository and its result is discarded; only the added option
                            // matters.
                            if (createFutureRecording) {
                                // RECORD_SERIES needs the RECORDSERIES license, channel access on
                                // a non-barred program and a series limit other than 0.
                                if (licenseRepository.isServiceLicensed(LicenseServiceName.RECORDSERIES) && hasAccessToSomeRecordingOperation && isSeriesQuotaAvailable) {
                                    options += ContentOption.RECORD_SERIES
                                }
                            }
                        }
                    }
                }

                // Reminders are offered only for future programs on an accessible channel. Each
                // check costs one reminder lookup.
                if (hasAccessToChannel && TimeUtils2.isInFuture(programDetailedDto.start)) {
                    if (hasReminder(programDetailedDto.id)) {
                        options += ContentOption.UNSET_REMINDER
                    } else {
                        options += ContentOption.SET_REMINDER
                    }
                }
            }

            // FLING is offered on devices other than STB for a program that has started, when
            // there is channel access and either a recording or timeshift.
            if (isNotStb() && hasAccessToChannel && (TimeUtils2.isInPast(programDetailedDto.start) || isNowPlaying) && (hasRecording || isTimeshiftable)) {
                options += ContentOption.FLING
            }

            // Favorite options appear only when none of the recording options in recordingOptions
            // were added. A failing favorite lookup is logged at debug level and leaves the
            // favorite options out.
            if (options.hasNoRecordingOptions()) {
                try {
                    if (epgRepository.isProgramFavorite(programId)) {
                        options += ContentOption.UNMARK_FAVORITE
                    } else {
                        // MARK_FAVORITE is offered only for programs that are still in the future
                        // or can be watched through timeshift.
                        if (TimeUtils2.isInFuture(programDetailedDto.start) || isTimeshiftable) {
                            options += ContentOption.MARK_FAVORITE
                        }
                    }
                } catch (exception: Exception) {
                    Logging.logger.d(exception)
                }
            }
        }

        return options
    }

    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Returns an empty list for an unknown recording. A finished recording gains the play-related
     * options, and a series episode also gets the same series actions as a program.
     */
    override fun getRecordingOptions(recordingId: String): List<ContentOption> {
        val options = mutableListOf<ContentOption>()
        val recording = recordingRepository.getRecording(recordingId)

        if (recording == null)
            return options

        if (parentalControlRepository.isRecordingParentallyLocked(recording)) {
            options += ContentOption.PARENTAL_UNLOCK
            return options
        }

        if (!parentalControlRepository.isParentalControlEnabled()) {
            options += ContentOption.PARENTAL_LOCK_RESET
        }

        // A recording counts as playable only after its end time has passed, matching
        // isRecordingPlayable. FLING is again left out on STB devices.
        if (TimeUtils2.isInPast(recording.end)) {
            options += ContentOption.PLAY
            if (isNotStb()) {
                options += ContentOption.FLING
            }
            // SAVE_EPISODE is offered only for a finished recording that belongs to a series, with
            // the RECORDINGS_ADOPTION license and a permanent limit other than 0.
            if (recording.seriesOriginUid != null && licenseRepository.isServiceLicensed(LicenseServiceName.RECORDINGS_ADOPTION) && isPermanentQuotaAvailable()) {
                options += ContentOption.SAVE_EPISODE
            }
        }
        // Recordings of type SERIES get no DELETE_RECORDING; they are handled by the series
        // options below.
        if (recording.type != RecordingType.SERIES) {
            options += ContentOption.DELETE_RECORDING
        }

        // Unlike findRecordingForProgram, this series lookup is not wrapped in a try, so its
        // exceptions reach the caller.
        recording.seriesOriginUid?.let {
            val seriesRecording = recordingRepository.getSeriesRecording(it)
            seriesRecording?.let {
                if (systemPropertiesProvider.getBooleanOrDefault(
                        SystemProperties.RECORDINGS_SERIES_SUSPENSION_ENABLED,
                        false
                    )
                ) {
                    if (it.recordingEnabled) {
                        options += ContentOption.SUSPEND_SERIES_RECORDING
                    } else {
                        options += ContentOption.RESUME_SERIES_RECORDING
                    }
                } else {
                    options += ContentOption.DELETE_RECORDED_SERIES
                }
            }
        }
        return options
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun isProgramPlayable(programId: String): Boolean {
        if (isTimeshiftable(programId)) {
            val program = epgRepository.getProgram(programId)
            val channel = channelRepository.getChannel(program.channelId)
            if (channel?.timeshiftable ?: false) {
                val purchaseStatus = try {
                    storeRepository.getPurchaseStatusForContent(program.channelId, PurchaseItemType.LIVE)
                } catch (e: Exception) {
                    PurchaseStatus.UNAVAILABLE
                }
                return purchaseStatus.isPurchasedOrFree()
            }
        }
        return false
    }

    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    override fun isRecordingPlayable(recordingId: String): Boolean {
        val recording = recordingRepository.getRecording(recordingId)
        // A missing recording gives false; otherwise the recording is playable once its end time
        // is in the past.
        return (recording?.let { TimeUtils2.isInPast(it.end) } ?: false)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun isVodPlayable(id: String): Boolean {
        val vodContent = vodRepository.getVodContentDetailsForContentId(id, null)
        // A missing VOD item gives false; otherwise only FREE or PURCHASED titles are playable.
        return (vodContent?.let { it.purchaseInfo.status.isPurchasedOrFree() } ?: false)
    }

    /**
     * Only an explicit series limit of 0 means no quota. Example: a limit of 0 gives false, while
     * null or 5 gives true. A failing quota call is logged and gives false. The inner return exits
     * the function directly from the try.
     */
    private fun isSeriesQuotaAvailable(): Boolean {
        return try {
            val quota = recordingRepository.getQuota()
            return !(quota.seriesLimit?.equals(0L) ?: false)
        } catch (e: Exception) {
            Logging.logger.e(e)
            false
        }
    }

    /**
     * Every device type other than STB counts as a target for FLING.
     */
    private fun isNotStb(): Boolean = deviceRepository.getDeviceType() != DeviceType.STB

    private fun PurchaseStatus.isPurchasedOrFree(): Boolean =
        listOf(PurchaseStatus.FREE, PurchaseStatus.PURCHASED).contains(this)

    /**
     * True when the list shares no element with recordingOptions, for example a list holding only
     * PLAY and SHARE.
     */
    private fun List<ContentOption>.hasNoRecordingOptions(): Boolean {
        val leftOverIntersection = recordingOptions.intersect(this)
        return leftOverIntersection.isEmpty()
    }

    /**
     * Same rule as isSeriesQuotaAvailable, applied to permanentLimit: 0 means unavailable, null
     * means no limit, and an error gives false.
     */
    private fun isPermanentQuotaAvailable(): Boolean {
        return try {
            val quota = recordingRepository.getQuota()
            return !(quota.permanentLimit?.equals(0L) ?: false)
        } catch (e: Exception) {
            Logging.logger.e(e)
            false
        }
    }

    companion object {
        // Any of the options listed below is considered as
        // recording option and not a simple favorite option
        private val recordingOptions = setOf(
            ContentOption.RECORD,
            ContentOption.SAVE_RECORDING,
            ContentOption.DELETE_RECORDING,
            ContentOption.RECORD_SERIES,
            ContentOption.DELETE_RECORDED_SERIES,
            ContentOption.RESUME_SERIES_RECORDING,
            ContentOption.SUSPEND_SERIES_RECORDING
        )
    }
}
