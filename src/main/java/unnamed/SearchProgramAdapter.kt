/*
 * Shows program search results, one layout per channel item. createViewHolder casts the inflated
 * view to SearchProgramHoldingLayout, injects it through a newly built subcomponent, sets the
 * click listener and copies localized texts onto it; that layout then becomes the holder's
 * container. bindViewHolder casts each item to UiMobileChannel and binds it, and for on-air
 * channels starts a program load on the main dispatcher, keeping the job on the layout so the next
 * bind can cancel it.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mobile.fenlebex.ui.search.livetv.programms.adapter.SearchProgramHoldingLayout
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

internal class SearchProgramAdapter(
        context: Context,
        private val subComponentBuilder: Provider<ProgramItemSubComponent.Builder>,
        private val onSearchProgramClickListener: ProgramItemListener,
        private val themeHelper: WidgetThemer
) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_search_program_with_channel_number

    /**
     * Theme tags the themed base adapter resolves for this item layout.
     */
    override fun getTagIds(): MutableList<Int> {
        return mutableListOf(R.string.icon_broken_tag, R.string.color_text_primary_tag, R.string.icon_lock_tag,
                R.string.color_primary_tag)
    }

    /**
     * The inflated root must be a SearchProgramHoldingLayout or the cast throws; its localized
     * texts are read only after inject has run on it.
     */
    override fun createViewHolder(v: View, i: Int): RecyclerView.ViewHolder {
        val holdingLayout = v as SearchProgramHoldingLayout
        subComponentBuilder.get().build().inject(holdingLayout.apply {
            clickListener = onSearchProgramClickListener
        })
        holdingLayout.placeholderTitle = holdingLayout.translationManager.localize("parental_lock_title")
        holdingLayout.noProgramAvailableText =
                holdingLayout.translationManager.localize("error_no_program_available")
        return SearchProgramViewHolder(themedItems, v, themeHelper)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        // Both casts assume every item is a UiMobileChannel despite the Any type; any other item
        // throws.
        val viewHolder = holder as SearchProgramViewHolder
        val searchProgramModel = item as UiMobileChannel
        val holdingLayout = viewHolder.holdingLayout
        holdingLayout.viewHolder = viewHolder
        // The lock title is set again on each bind from the text cached when the holder was
        // created.
        val parentalLockHolder: TextView = holdingLayout.findViewById(R.id.parental_lock_title)
        parentalLockHolder.text = holdingLayout.placeholderTitle
        holdingLayout.bind(searchProgramModel, false)

        // Cancel a pending refresh before starting a new one
        // A recycled layout may still run a load for its previous item, which could otherwise
        // finish after this one, so it is cancelled on every bind, on air or not.
        holdingLayout.job?.cancel(CancellationException("refreshProgram called"))
        // Off-air channels start no load, so their layout keeps only what bind set.
        if (ChannelAiringChecker.isOnAir(searchProgramModel)) {
            // GlobalScope ties the job to no lifecycle; it ends only by finishing or by
            // cancellation on a later bind.
            holdingLayout.job = GlobalScope.launch(holdingLayout.coroutineContextProvider.getMainDispatcher()) {
                holdingLayout.loadProgram(searchProgramModel)
            }
        }
    }

    open class SearchProgramViewHolder(
            themedItems: Map<String, ListItemWidgetAttributes>,
            containerView: SearchProgramHoldingLayout,
            themeHelper: WidgetThemer
    ) : ThemedViewHolder(containerView, themedItems, themeHelper) {
        /**
         * Keeps the container as its concrete type so bind reaches the layout without another
         * cast.
         */
        val holdingLayout: SearchProgramHoldingLayout = containerView
    }
}
