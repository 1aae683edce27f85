/*
 * Loads the timeshift recording of the next program on a channel and hands it to the live TV
 * player presenter. Lookups run on the caller's context, then results are applied on the main
 * dispatcher. There the presenter's playerData is replaced and the data is either held behind the
 * parental lock or shown. An empty recording or any exception from the lookups ends with the
 * player controls hidden.
 */
package unnamed

import kotlinx.coroutines.withContext
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiShowItem
import tv.fenlebex.base.utils.ProgramUtils

/**
 * Plays the timeshift recording of the program that follows startTime on the channel. Any failure,
 * including a missing program or recording, ends in view.hideControls.
 */
internal suspend fun LiveTvPlayerPresenter.playNextRecordableProgram(
    channel: UiMobileChannel,
    startTime: Long,
    parentalLock: Boolean
) {
    try {
        val program: UiShowItem = channelInfoProvider.getNextProgramOnChannel(channel.id, startTime)
        // The program returned by isProgramTimeshiftable, not the one fetched just above, supplies
        // the id, title and parental flag used below.
        val recordableProgram4Music =
            channelInfoProvider.isProgramTimeshiftable(program)
        val record = channelInfoProvider.getTimeshiftRecording(
            channel.id,
            recordableProgram4Music.id
        )

        // A recording with no media resources counts as a failure. It goes to the catch branch
        // instead of building player data with nothing to play.
        if (record.mediaResources.isEmpty()) {
            throw NoDataException()
        }
        val nextPlayerData = UiPlayerData(
            listOf(
                UiMediaData(
                    record.id, record.mediaResources.map {
                        // Each recording resource is copied field by field. The first constructor
                        // argument is always 0 and the protocol is stored by its enum name.
                        UiMediaResourceData(
                            0,
                            it.src,
                            it.duration,
                            it.protocol.name,
                            it.profiles,
                            it.offset,
                            it.capabilities,
                            it.location,
                            it.oTag,
                            it.other,
                            it.provider,
                            it.signOauth
                        )
                    },
                    null,
                    null
                )
            ),
            channel.id,
            channel.name,
            recordableProgram4Music.title,
            channel.name,
            recordableProgram4Music.title,
            "",
            record.start,
            0,
            record.end,
            recordableProgram4Music.underParentalControl,
            "TIMESHIFT_RECORDING",
            null,
            ProgramUtils.isCurrentProgram(recordableProgram4Music),
            true,
            null,
            true,
            channel.id,
            channel.uid,
            recordableProgram4Music.id,
            false,
            "https://client.tv-operator.example",
            null,
            true,
            channel.purchaseStatus,
            null,
            null,
            null,
            null
        )
        withContext(coroutineContextProvider.mainDispatcher) {

            // This is stored before the lock check, so the data is already in place when
            // hasPendingPlayerData is set.
            playerData = nextPlayerData

            // Playback is held back only when the lock is enabled and the program is under
            // parental control. In that case setFullscreen receives the caller's parentalLock flag
            // and loading stops without starting playback.
            if (parentalLockedManager.isParentalLockEnabled() && nextPlayerData.underParentalControl) {
                hasPendingPlayerData = true
                view.setFullscreen(parentalLock)
                parentPresenter.setLoading(false)
            } else {
                nextPlayerData.programID?.let {
                    mediaSessionManager.notifyProgramId(it)
                }

                view.showPlayerDataWithState(nextPlayerData, false)
            }
        }


    } catch (e: Exception) {
        withContext(coroutineContextProvider.mainDispatcher) {
            view.hideControls()
        }
    }
}
