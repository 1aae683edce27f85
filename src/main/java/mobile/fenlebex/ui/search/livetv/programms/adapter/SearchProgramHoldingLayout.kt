/*
 * A LinearLayout row for channel search results that shows a channel's current or next programme:
 * its number, title, time range, airing progress and icon, with the title replaced by a
 * parental-lock label when required. The injected fields must be set before bind runs, and
 * viewHolder must be assigned before any bind with isProgressUpdate false, because it supplies the
 * fallback icon. loadProgram fetches the current programme on the IO dispatcher and rebinds on the
 * main dispatcher with isProgressUpdate true, so the icon is left alone and the progress bar
 * animates on from its current value. The last bound channel is kept so that a click can hand it
 * to clickListener.
 */
package mobile.fenlebex.ui.search.livetv.programms.adapter

import kotlinx.coroutines.Job
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.peotv.peotvgo.R

import java.time.format.TextStyle

import java.util.Locale
import java.util.concurrent.CancellationException

import javax.inject.Inject
import kotlinx.coroutines.withContext

import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiShowItem
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.base.utils.DimensUtils
import tv.fenlebex.base.utils.TimeUtils
import tv.fenlebex.base.utils.ZonedDateTimeUtils
import tv.fenlebex.libs.api.info.ChannelInfoProvider

import unnamed.ChannelAiringChecker
import unnamed.DispatcherProvider
import unnamed.ErrorMessageHandler
import unnamed.ImageLoader
import unnamed.Localizer
import unnamed.ParentalLockManager
import unnamed.ProgramItemListener
import unnamed.ThemedViewHolder
import unnamed.animateProgress

class SearchProgramHoldingLayout constructor(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    @Inject
    internal lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var channelInfoProvider: ChannelInfoProvider

    @Inject
    internal lateinit var logger: ErrorMessageHandler

    @Inject
    internal lateinit var parentalLockedManager: ParentalLockManager

    @Inject
    internal lateinit var translationManager: Localizer

    @Inject
    internal lateinit var coroutineContextProvider: DispatcherProvider

    /**
     * Set by every bind and read by the click handler; stays null until the first bind, so earlier
     * clicks do nothing.
     */
    private var channel: UiMobileChannel? = null

    lateinit var viewHolder: ThemedViewHolder

    private val iconSize = DimensUtils.convertDpToPx(35, context)

    var clickListener: ProgramItemListener? = null
    /**
     * Whatever Job is stored here is cancelled in onDetachedFromWindow.
     */
    var job: Job? = null

    var placeholderTitle = ""
    var noProgramAvailableText: String = ""

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     *  Set channel info depending on parental lock value
     */
    private fun setChannelDataForParental(channel: UiMobileChannel) {
        // The lock view is shown only when the lock is enabled and the channel is flagged; each
        // branch sets all four views, so state from an earlier bind never lingers.
        if (parentalLockedManager.isParentalLockEnabled() && channel.underParentalControl) {
            findViewById<TextView>(R.id.parental_lock_title).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.lockedIcon).visibility = View.VISIBLE
            findViewById<TextView>(R.id.channelName).visibility = View.GONE
            findViewById<TextView>(R.id.mediaInfo).setTypeface(null, Typeface.ITALIC)
        } else {
            findViewById<TextView>(R.id.channelName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.parental_lock_title).visibility = View.GONE
            findViewById<ImageView>(R.id.lockedIcon).visibility = View.GONE
            findViewById<TextView>(R.id.mediaInfo).typeface = Typeface.DEFAULT
        }
    }

    fun bind(channel: UiMobileChannel, isProgressUpdate: Boolean) {

        this.channel = channel

        // The container's content description and tag both carry the channel number as a string.
        findViewById<ConstraintLayout>(R.id.channelItemContainer).contentDescription = channel.channelNumber.toString()
        findViewById<ConstraintLayout>(R.id.channelItemContainer).setTag(channel.channelNumber.toString())
        val uiShowItem = channel.uiShowItem
        if (uiShowItem != null) {
            val startDateTime = ZonedDateTimeUtils.getDateTimeFromMills(uiShowItem.startTime)

            var timeString = ""
            // Only programmes that are not on air get a day prefix, giving "<day> <start> -
            // <end>"; an airing programme shows just "<start> - <end>".
            if (!ChannelAiringChecker.isOnAir(channel)) {
                val todayStartTime = ZonedDateTimeUtils.getCurrentDateTime()
                // Compares calendar dates only, so 0 means the programme starts on today's date,
                // whatever the hour.
                val compared = todayStartTime.toLocalDate().compareTo(startDateTime.toLocalDate())

                val dayOfWeek = if (compared == 0) {
                    val today = "general_day_of_week_today"
                    translationManager.localize(today)
                } else {
                    val locale = Locale.getDefault()
                    // For another day, the short weekday name in the default locale is lowercased,
                    // for example "Mon" becomes "mon", and that key goes to getDayOfWeekName.
                    val dayOfWeek = startDateTime.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
                    val dayOfWeekLow = dayOfWeek.toLowerCase(locale)
                    translationManager.getDayOfWeekName(dayOfWeekLow)
                }
                timeString += dayOfWeek + " "
            }

            timeString +=
                    DateFormatter.formatTime(startDateTime)
            val endDateTime = ZonedDateTimeUtils.getDateTimeFromMills(uiShowItem.endTime)
            timeString += " - " +
                    DateFormatter.formatTime(endDateTime)

            // The safe call lets a layout without a channelNumber view bind without failing.
            findViewById<TextView>(R.id.channelNumber)?.text = channel.channelNumber.toString()
            findViewById<TextView>(R.id.mediaInfo).text = timeString
            findViewById<TextView>(R.id.channelName).text = uiShowItem.title
            setChannelDataForParental(channel)
            if (ChannelAiringChecker.isOnAir(channel)) {
                // On a progress refresh, the animation starts from the bar's current value, so the
                // bar moves on instead of restarting from 0.
                if (isProgressUpdate) {
                    updateProgress(uiShowItem, findViewById<ProgressBar>(R.id.progressBar).progress.toFloat())
                } else {
                    updateProgress(uiShowItem, 0f)
                }

            } else {
                findViewById<ProgressBar>(R.id.progressBar).progress = 0
            }
        } else {
            // With no programme, noProgramAvailableText takes the title slot and the time, lock
            // views and progress are cleared; the parental check is not applied here.
            findViewById<TextView>(R.id.channelName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.channelName).text = noProgramAvailableText
            findViewById<TextView>(R.id.mediaInfo).text = ""
            findViewById<TextView>(R.id.parental_lock_title).visibility = View.GONE
            findViewById<ImageView>(R.id.lockedIcon).visibility = View.GONE
            findViewById<ProgressBar>(R.id.progressBar).progress = 0
        }

        // The icon is loaded only on full binds, so the refreshes made by loadProgram do not
        // reload it.
        if (!isProgressUpdate) {
            if (channel.icon != null) {
                imageLoader.postLoadImage(channel.icon, iconSize, viewHolder.getThemeDrawable("icon-broken"), findViewById<ImageView>(R.id.channelIcon))
            } else {
                findViewById<ImageView>(R.id.channelIcon)?.setImageDrawable(viewHolder.getThemeDrawable("icon-broken"))
            }
        }
    }

    /** Fetches the channel's current program and binds it; a failure binds the channel without one and is logged. */
    suspend fun loadProgram(channel: UiMobileChannel) {
        try {
            val program = withContext(coroutineContextProvider.ioDispatcher) { channelInfoProvider.getCurrentProgram(channel.id) }
            withContext(coroutineContextProvider.mainDispatcher) { bind(channel.copy(uiShowItem = program), true) }
        } catch (e: Exception) {
            withContext(coroutineContextProvider.mainDispatcher) {
                bind(channel.copy(uiShowItem = null), true)
                logger.printStackTrace(e)
            }
        }
    }

    /**
     * The length comes from the programme's airTime and the minutes passed since startTime; a
     * result outside 0..1000 resets the bar to 0, and otherwise animateProgress moves it from
     * animationStart to that length.
     */
    fun updateProgress(uiShowItem: UiShowItem, animationStart: Float) {

        val progressLength = TimeUtils.calcProgressBarWidth(uiShowItem.airTime.toLong(), TimeUtils.getTimePassedInMinutes(uiShowItem.startTime))
        if (progressLength > 1000 || progressLength < 0) {
            findViewById<ProgressBar>(R.id.progressBar).progress = 0
        } else {
            findViewById<ProgressBar>(R.id.progressBar).animateProgress(animationStart, progressLength)
        }
    }

    override fun onDetachedFromWindow() {
        // The stored job is cancelled before the superclass detaches the view.
        job?.cancel(CancellationException("onDetachedFromWindow called"))
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The listener is registered once after inflation and reads channel at click time, so it
        // always reports the latest bound channel.
        setOnClickListener {
            channel?.let {
                clickListener?.onChannelClick(it)
            }
        }
    }
}
