/*
 * Binds one live TV channel row. bindChannel stores the channel and fills in its number, the show
 * title and airing times. It also sets the parental-lock views and animates the progress bar, and
 * on binds that are not the first it loads the channel icon. A click passes the last bound channel
 * to clickListener. The injected fields must be set before the first bind, and viewHolder must be
 * set before any bind that is not the first. Any job assigned here is cancelled when the row
 * detaches.
 */
package mobile.fenlebex.ui.baselivetv.livetv.adapter

import kotlinx.coroutines.Job
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.android.synthetic.main.item_channel.view.*

import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiShowItem
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.base.utils.DimensUtils
import tv.fenlebex.base.utils.TimeUtils
import tv.fenlebex.base.utils.ZonedDateTimeUtils
import tv.fenlebex.libs.api.info.ChannelInfoProvider

import unnamed.DispatcherProvider
import unnamed.ChannelSelectionListener
import unnamed.ImageLoader
import unnamed.Logger3
import unnamed.ParentalLockManager
import unnamed.ThemedViewHolder
import unnamed.Localizer
import unnamed.animateProgress

class ChannelHoldingLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val cachedViews = SparseArray<View>()

    /** Looks a child view up once and keeps it for the next binds of this row. */
    fun findCachedViewById(id: Int): View? =
        cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews.put(id, it) }

    @Inject
    internal lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var channelInfoProvider: ChannelInfoProvider

    @Inject
    internal lateinit var logger: Logger3

    @Inject
    internal lateinit var parentalLockedManager: ParentalLockManager

    @Inject
    internal lateinit var translationManager : Localizer

    @Inject
    internal lateinit var coroutineContextProvider: DispatcherProvider

    /**
     * Set by bindChannel and read at click time, so a click made before any bind does nothing.
     */
    var uiMobileChannel: UiMobileChannel? = null

    lateinit var viewHolder: ThemedViewHolder

    var job: Job? = null

    private val iconSize  = DimensUtils.convertDpToPx(35, context)

    var blank: String = ""

    var defaultChannelName : String = ""

    /**
     * When false the number view is hidden, but bindChannel still sets the container's content
     * description.
     */
    var showChannelNumber: Boolean = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private fun setItemChannelNumber(uiMobileChannel: UiMobileChannel) {
        if (!showChannelNumber) {
            channelNumber.visibility = View.GONE
        } else {
            channelItemContainer.contentDescription = uiMobileChannel.channelNumber.toString()
            channelNumber.visibility = View.VISIBLE
            channelNumber.text = uiMobileChannel.channelNumber.toString()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(View.OnClickListener {
            uiMobileChannel?.let {
                clickListener?.onChannelSelected(it)
            }
        })
    }

    var clickListener: ChannelSelectionListener? = null

    private fun setProgramTime(it: UiShowItem) {
        // startTime and endTime are milliseconds. Each is converted to a zoned date-time and
        // formatted, and the two are joined with a dash.
        val startTimeSting = DateFormatter.formatTime(ZonedDateTimeUtils.getDateTimeFromMills(it.startTime))
        val endTimeSting = DateFormatter.formatTime(ZonedDateTimeUtils.getDateTimeFromMills(it.endTime))

        val programTime = "$startTimeSting - $endTimeSting"
        mediaInfo.text = programTime
    }

    fun bindChannel(uiChannel: UiMobileChannel, isFirstBind:Boolean) {
        uiMobileChannel = uiChannel
        channelItemContainer.contentDescription = uiChannel.channelNumber.toString()
        channelItemContainer.tag = uiChannel.channelNumber.toString()
        setItemChannelNumber(uiChannel)

        // also returns the show item itself, so the run branch below runs only when uiShowItem is
        // null and never because of the block's result.
        uiChannel.uiShowItem?.also {

            // An empty show title falls back to the channel name and skips the time text.
            if (it.title.isEmpty())
                channelName.text = uiChannel.name
            else {
                channelName.text = it.title
                setProgramTime(it)
            }
            // The lock views appear only when the parental lock is enabled and this show is
            // flagged. The else branch undoes the visibility and typeface changes, so a row bound
            // again shows no leftover lock state.
            if (parentalLockedManager.isParentalLockEnabled() && it.underParentalControl) {
                parental_lock_title?.visibility = View.VISIBLE
                parental_lock_title.setTypeface(null, Typeface.ITALIC)
                lockedIcon.visibility = View.VISIBLE
                channelName.visibility = View.GONE
                mediaInfo.setTypeface(null, Typeface.ITALIC)
            } else {
                channelName.visibility = View.VISIBLE
                parental_lock_title?.visibility = View.GONE
                lockedIcon.visibility = View.GONE
                mediaInfo.setTypeface(null, Typeface.NORMAL)
            }

            // On a first bind the animation starts from the bar's current progress, and on any
            // other bind it starts from 0.
            val oldProgress = if (isFirstBind){
                progressBar.progress.toFloat()
            } else{
                0f
            }

            val newProgress = TimeUtils.calcProgressBarWidth(
                        it.airTime.toLong(),
                        TimeUtils.getTimePassedInMinutes(it.startTime)
                    )

            // Out-of-range values reset the bar instead of animating it
            if(newProgress>1000|| newProgress < 0){
                progressBar.progress = 0
            }else{
                // For example, a result of 1001 or -1 resets the bar to 0, while 500 animates from
                // oldProgress to 500.
                progressBar.animateProgress(oldProgress, newProgress)
            }
        } ?: run {
            // With no show item, the row shows defaultChannelName, clears the time text, hides the
            // lock views and empties the bar.
            channelName?.visibility = View.VISIBLE
            channelName?.text = defaultChannelName
            mediaInfo?.text = ""
            parental_lock_title?.visibility = View.GONE
            lockedIcon?.visibility = View.GONE
            progressBar?.progress = 0
        }

        // The icon is loaded only on binds that are not the first, and the themed icon-broken
        // drawable is passed to the loader. If the channel has no icon, that drawable is set
        // directly.
        if(!isFirstBind){
            uiChannel.icon?.also {
                val ss = viewHolder.getThemeDrawable("icon-broken")
                imageLoader.postLoadImage(it,iconSize,ss,channelIcon)
            } ?: run {
                channelIcon?.setImageDrawable(viewHolder.getThemeDrawable("icon-broken"))
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops any work the owner tied to this row before it leaves the window. A null job is
        // skipped.
        job?.cancel(CancellationException("onDetachedFromWindow() called"))
        super.onDetachedFromWindow()
    }
}
