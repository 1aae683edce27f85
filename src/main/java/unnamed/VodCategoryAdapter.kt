/*
 * Adapter for VOD category rows, each drawn in one of three states: locked behind the parental
 * lock with an unlock button, expanded with a horizontal inner list of the section's items plus a
 * "see all" button, or collapsed so the whole row opens the category. createViewHolder localizes
 * the fixed texts once per holder, and each holder owns its own VodInnerAdapter, while all inner
 * lists share one RecycledViewPool. bindViewHolder resets visibility, clickability and listeners
 * on every call because a recycled holder may last have shown a category in another state.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

class VodCategoryAdapter(
      internal val context: Context,
      internal val isShowingPosterTitles: Boolean,
      internal val imageLoader: ImageLoader,
      internal val tVodInnerItemOnClickListener: ItemClickListener,
      internal val baseUrl: String,
      private val parentalLockedManager: ParentalLockManager,
      private val translationManager: Localizer,
      private val themeHelper: WidgetThemer
) : ThemedRecyclerAdapter<UiTVodSubcategoryMainItem, VodCategoryAdapter.ViewHolder>(
      context,
      themeHelper
) {

   /**
    * Shared by every inner RecyclerView via setRecycledViewPool, so poster views can be reused
    * between category rows.
    */
   private val recycledViewPool = RecyclerView.RecycledViewPool()

   /**
    * Every view type uses the same row layout.
    */
   override fun getLayoutResId(viewType: Int): Int = R.layout.item_vod_category_main

   /**
    * The translated strings are looked up once per created holder, not on each bind.
    */
   override fun createViewHolder(v: View, viewType: Int): ViewHolder = ViewHolder(
         themedItems = themedItems,
         itemView = v,
         context = context,
         recycledViewPool = recycledViewPool,
         imageLoader = imageLoader,
         tVodInnerItemOnClickListener = tVodInnerItemOnClickListener,
         isShowingPosterTitles = isShowingPosterTitles,
         baseUrl = baseUrl,
         parentalLockedManager = parentalLockedManager,
         translationManager = translationManager,
         seeAllTranslated = translationManager.localize("category_section_headpindialoger_see_all"),
         continueWatchingTranslated = translationManager.localize("category_section_continue_watching_category_title"),
         underParentalControlTranslated = translationManager.localize("parental_lock_category_message"),
         unlockTranslated = translationManager.localize("general_unlock_title"),
         themeHelper = themeHelper
   )

   override fun bindViewHolder(
         holder: ViewHolder,
         item: UiTVodSubcategoryMainItem,
         position: Int
   ) {
      with(holder) {
         val title = item.title
         val allItemInSection = item.allItemInSection
         titleView.text = title
         // Clears the row click from a previous bind; only the collapsed branch sets it again.
         itemView.setOnClickListener(null)

         // Both conditions must hold: with the lock enabled but the item not under parental
         // control, the row is drawn normally.
         if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            //Hide list and see all button
            recyclerView.visibility = View.GONE
            btnMore.visibility = View.GONE
            showSubcategory.visibility = View.GONE

            //Show parental lock view
            parentalLockView.visibility = View.VISIBLE
            lockText.text = underParentalControlTranslated
            unlockButton.text = unlockTranslated

            // A fresh listener is created per bind so it refers to the current item, not one from
            // an earlier bind of this holder.
            unlockButton.setOnClickListener(UnlockClickListener(this, item))
         } else {
            // Restores the list that a previous locked bind of this recycled holder may have
            // hidden.
            if (recyclerView.visibility != View.VISIBLE) {
               recyclerView.visibility = View.VISIBLE
            }

            if (parentalLockView.visibility == View.VISIBLE)
               parentalLockView.visibility = View.GONE

            // If the item has items in its section, they are shown in a row.
            if (allItemInSection != null && allItemInSection.isNotEmpty()) {
               showSubcategory.visibility = View.GONE
               btnMore.visibility = View.VISIBLE
               recyclerView.visibility = View.VISIBLE

               // The holder's own inner adapter gets this category's items, replacing whatever it
               // showed before.
               innerAdapter.setItems(allItemInSection)
               recyclerView.apply {
                  setHasFixedSize(true)
                  // A new horizontal layout manager is set on every bind.
                  layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                  adapter = innerAdapter
                  // The decoration is added only once per holder; adding it on each rebind would
                  // stack the spacing.
                  if (itemDecorationCount == 0)
                     addItemDecoration(SpacingItemDecoration2(
                           holder.context.resources.getDimensionPixelOffset(R.dimen.show_item_spacing)))
                  setRecycledViewPool(holder.recycledViewPool)

                  // The touch listener from the previous bind is removed first, so only the one
                  // for the current items stays attached.
                  scrollListener?.let { removeOnItemTouchListener(it) }
                  // The continue-watching section replaces its title with the localized text.
                  if (item.id == "VOD_CONTINUE_WATCHING")
                     titleView.text = continueWatchingTranslated
                  val touchListener = OptionsTouchListener(holder.context, SectionItemsListener(holder, allItemInSection))
                  scrollListener = touchListener
                  addOnItemTouchListener(touchListener)
               }

               btnMore.apply {
                  text = seeAllTranslated
                  setOnClickListener(SeeAllClickListener(holder, item))
               }

               itemContainer.apply {
                  // In the expanded state the container takes no clicks, leaving taps to the inner
                  // items and the see-all button.
                  isClickable = false
                  isFocusable = false
               }
            } else {
               itemView.setOnClickListener(CategoryClickListener(holder, item))
               showSubcategory.visibility = View.VISIBLE
               btnMore.visibility = View.GONE
               recyclerView.visibility = View.GONE

               itemContainer.apply {
                  // In the collapsed state the whole row is clickable and opens the category via
                  // CategoryClickListener.
                  isClickable = true
                  isFocusable = true
               }
            }
         }
      }
   }

   /**
    * Theme tag ids for the colours and icons this row uses, matched against the theme returned
    * from the API.
    */
   override fun getTagIds(): List<Int> =
       listOf(
            R.string.color_text_primary_tag,
            R.string.icon_arrow_right_tag,
            R.string.icon_program_details_play_tag,
            R.string.icon_lock_inactive_tag,
            R.string.color_primary_tag
      )

   /**
    * Holds the row's views and every dependency the click listeners and inner adapter need, copied
    * from the adapter at creation.
    */
   open class ViewHolder(themedItems: Map<String, ListItemWidgetAttributes>,
                    itemView: View,
                    internal val context: Context,
                    internal val recycledViewPool: RecyclerView.RecycledViewPool,
                    internal val imageLoader: ImageLoader,
                    internal val tVodInnerItemOnClickListener: ItemClickListener,
                    internal val isShowingPosterTitles: Boolean,
                    internal val baseUrl: String,
                    internal val parentalLockedManager: ParentalLockManager,
                    internal val translationManager: Localizer,
                    internal val seeAllTranslated: String,
                    internal val continueWatchingTranslated: String,
                    internal val underParentalControlTranslated: String,
                    internal val unlockTranslated: String,
                    themeHelper: WidgetThemer
   ) : ThemedViewHolder(itemView, themedItems, themeHelper) {
      // The touch listener last added to recyclerView, kept so the next bind can remove it; null
      // until the first expanded bind.
      var scrollListener: RecyclerView.OnItemTouchListener? = null

      val titleView: TextView = itemView.findViewById(R.id.itemTitle)
      val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view_list)
      val parentalLockView: ConstraintLayout = itemView.findViewById(R.id.parentalLockView)
      val btnMore: TextView = itemView.findViewById(R.id.category_section_header_see_all)
      val showSubcategory: ImageView = itemView.findViewById(R.id.showSubcategory)
      val itemContainer: View = itemView.findViewById(R.id.itemContainer)
      val lockText: TextView = itemView.findViewById(R.id.lockText)
      val unlockButton: Button = itemView.findViewById(R.id.unlockButton)

      // Each holder has its own inner adapter; bindViewHolder only swaps its items.
      val innerAdapter = VodInnerAdapter(
            context = context,
            isShowingPosterTitles = isShowingPosterTitles,
            imageLoader = imageLoader,
            baseUrl = baseUrl,
            parentalLockedText = translationManager.localize("parental_lock_poster"),
            unlockText = translationManager.localize("parental_lock_unlock_button"),
            parentalLockedManager = parentalLockedManager,
            tVodInnerItemOnClickListener = tVodInnerItemOnClickListener,
            themeHelper = themeHelper
      )
   }
}
