/*
 * Builds the rows of a channel list, each row a ChannelHoldingLayout that shows one
 * UiMobileChannel. createViewHolder casts the inflated item_whats_on view, gives it the helpers
 * from a component built for that row, and presets its localized texts. bindViewHolder depends on
 * those fields: it uses the stored lock text, binds the channel, and then starts a background job
 * that runs ProgramDataUpdater for the row. The theme tags and the themer are passed to the themed
 * base adapter, which styles the rows.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mobile.fenlebex.ui.baselivetv.livetv.adapter.ChannelHoldingLayout
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import java.util.concurrent.CancellationException

internal class ChannelHoldingAdapter(
    context: Context,
    private val subComponentBuilder: Provider<ChannelHoldingComponent.Builder>,
    private val onChannelHoldingClickListener: ChannelSelectionListener,
    private val themeHelper: WidgetThemer,
    private val showChannelNumbers: Boolean
) :
    ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(
        context,
        themeHelper
    ) {

    /**
     * Each new holder gets a component from the provider's builder, so the row's helpers are set
     * here once and kept when the row is rebound. The cast throws ClassCastException if the
     * inflated root is not a ChannelHoldingLayout.
     */
    override fun createViewHolder(
        v: View,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val channelView = v as ChannelHoldingLayout
        val channelHoldingComponent = subComponentBuilder.get().build()

        channelView.clickListener = onChannelHoldingClickListener

        with(channelHoldingComponent) {
            channelView.imageLoader = imageLoader()
            channelView.channelInfoProvider = channelInfoProvider()
            channelView.logger = logger()
            channelView.parentalLockedManager = parentalLockedManager()
            channelView.translationManager = translationManager()
            // The dispatcher provider is created directly, not taken from the component, and
            // bindViewHolder launches on its ioDispatcher.
            channelView.coroutineContextProvider = DispatcherProvider()
        }
        // The translation manager must be set above before these lookups; blank is written into
        // the parental lock title on each bind.
        channelView.blank = channelView.translationManager.localize("parental_lock_title")
        channelView.defaultChannelName =
            channelView.translationManager.localize("error_no_program_available")
        return ChannelHoldingViewHolder(
            themedItems,
            channelView,
            showChannelNumbers,
            themeHelper
        )
    }

    /**
     * Runs for every bind, including when a recycled row gets a new channel, so every field set
     * here overwrites the previous channel's state.
     */
    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        item: Any,
        position: Int
    ) {

        val vh = viewHolder as ChannelHoldingViewHolder
        val channel = item as UiMobileChannel
        val channelLayout = vh.containerView
        channelLayout.showChannelNumber = vh.showChannelNumbers
        // Gives the layout a back reference to its holder.
        channelLayout.viewHolder = vh

        channelLayout.uiMobileChannel = channel

        // If the layout has no cached lock title view, the lookup returns null and the text is not
        // set.
        channelLayout.findCachedViewById(R.id.parental_lock_title)?.apply {
            (this as TextView).text = channelLayout.blank
        }
        channelLayout.bindChannel(channel, false)

        with(channelLayout) {
            // A recycled row may still have an updater running for its old channel, so that job is
            // cancelled before the new one is started; without this, two updaters could write to
            // the same row.
            job?.cancel(CancellationException("startProgramDataUpdateJob(...) called"))
            job =
                GlobalScope.launch(coroutineContextProvider.ioDispatcher) { ProgramDataUpdater(this@with, channel).run() }
        }
    }

    /**
     * Theme attribute tags the base adapter resolves into the themedItems map it gives each
     * holder.
     */
    override fun getTagIds(): List<Int> =
         listOf(
            R.string.color_text_primary_tag,
            R.string.icon_lock_tag,
            R.string.icon_broken_tag,
            R.string.color_primary_tag
        )

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_whats_on

    /**
     * Holds the row layout and the number flag, which bindViewHolder copies onto the layout on
     * each bind.
     */
    class ChannelHoldingViewHolder(
        themedItems: Map<String, ListItemWidgetAttributes>,
        internal val containerView: ChannelHoldingLayout,
        internal val showChannelNumbers: Boolean,
        themeHelper: WidgetThemer
    ) :
        ThemedViewHolder(containerView, themedItems, themeHelper)
}
