/*
 * Walks the programs in input order, always comparing each item with the one just before it, so
 * gaps are meaningful only when items are grouped by channel and sorted by start. Times are epoch
 * milliseconds and durations are minutes. resultMap collects each channel's items and gaps, but
 * the returned list holds only the dummy programs created here.
 */
package tv.fenlebex.api.data.util

import java.time.ZonedDateTime
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import unnamed.Logger2
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Fills gaps in the programs of each channel for one day with dummy programs.
 * Channels without any program get a single dummy program covering the whole day.
 */
object ProgramGapFiller {
    
    fun fillGaps(programs: List<ProgramItem>, channelIds: List<String>, zonedDateTime: ZonedDateTime) : List<ProgramItem> {
        val startOfDay = TimeUtils2.toStartOfDayMillis(zonedDateTime)
        var previous: ProgramItem? = null
        val result = ArrayList<ProgramItem>()

        val resultMap = hashMapOf<String, MutableList<ProgramItem>>()

        for(item in programs) {
            if(previous == null) {
                // On the first iteration, previous is the current item itself, so neither a
                // between-programs gap nor an end-of-day gap is created for it.
                previous = programs[0]
            }
            // A program starting at 3,600,000 ms with a duration of 30 minutes ends at 3,600,000 +
            // 1,800,000 = 5,400,000 ms.
            val endOfPrevious = TimeUnit.MINUTES.toMillis(previous.duration.toLong()) + previous.start
            val currentItems = resultMap[item.channelId]
            if(currentItems != null) {
                // Any start that differs from the previous end in the same channel creates a dummy
                // spanning from that end to this start.
                if (item.start != endOfPrevious) {
                    // Add gap between programs
                    val gap = createDummyProgram(item.channelId, endOfPrevious, item.start)
                    currentItems.add(gap)
                    result.add(gap)
                }
                currentItems.add(item)
            } else {
                val gapsAndItems = arrayListOf<ProgramItem>()
                // Only the first item seen for a channel can get a start-of-day gap, and only when
                // it starts after midnight.
                if(item.start > startOfDay) {
                    // Add gap in beginning
                    val gap = createDummyProgram(item.channelId, startOfDay, item.start)
                    gapsAndItems.add(gap)
                    result.add(gap)
                }
                gapsAndItems.add(item)
                resultMap[item.channelId] = gapsAndItems
                // A channel change closes the previous channel: its last program's end is extended
                // to 86,400,000 ms after the start of day.
                if(item.channelId != previous.channelId) {
                    val endOfDay = startOfDay + 24 * 60 * 60 * 1000
                    if(endOfPrevious < endOfDay) {
                        // Add gap in end
                        val gap = createDummyProgram(previous.channelId, endOfPrevious, endOfDay)
                        resultMap[previous.channelId]?.add(gap) ?: resultMap.put(previous.channelId, mutableListOf(gap))
                        result.add(gap)
                    }
                }
            }
            previous = item
        }
        // The loop closes every channel except the last one, so this handles the end-of-day gap
        // for the final channel.
        previous?.let { last ->
            val endOfLast = TimeUnit.MINUTES.toMillis(last.duration.toLong()) + last.start
            val endOfDay = startOfDay + 24 * 60 * 60 * 1000
            if(endOfLast < endOfDay) {
                // Add gap in end
                val gap = createDummyProgram(last.channelId, endOfLast, endOfDay)
                resultMap[last.channelId]?.add(gap)
                result.add(gap)
            }
        }
        // Requested channels that had no programs get one dummy of 1440 minutes covering the whole
        // day.
        for(channelId in channelIds) {
            if(resultMap[channelId] == null) {
                result.add(createDummyProgram(channelId, startOfDay, startOfDay + 24 * 60 * 60 * 1000))
            }
        }
        return result
    }

    /**
     * The duration truncates to whole minutes, so a 90,000 ms gap becomes 1 minute; each dummy
     * gets a random UUID as its id.
     */
    private fun createDummyProgram(channelId: String, startTime: Long, endTime: Long) : ProgramItem {
        Logger2.tree.debug("Creating dummy program for channel $channelId with start ${Date(startTime)} and end${Date(endTime)}")
        return ProgramItem(
            UUID.randomUUID().toString(),
            null,
            TimeUnit.MILLISECONDS.toMinutes(endTime-startTime).toInt(),
            startTime,
            "",
            null,
            channelId,
            0,
            false,
            false,
            null,
            null
        )
    }
}
