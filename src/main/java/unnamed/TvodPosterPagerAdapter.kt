/*
 * Pages a list of TVOD items as poster views. setItems replaces the backing list and notifies the
 * pager, and getItemPosition then makes every existing page be rebuilt. instantiateItem inflates
 * and themes each page, then shows either the parental-lock overlay or a poster image, depending
 * on the same check that isParentalLocked exposes. Taps on a page's unlock button are forwarded
 * with that page's item.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

/**
 * Tvod poster pager adapter
 * @param context: Context
 * @param slidePagerOnClickListener: PageChangeObserver
 * @param themeHelper: WidgetThemer
 * */
class TvodPosterPagerAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val slidePagerOnClickListener: PageChangeObserver,
    private val parentalLockedManager: ParentalLockManager,
    private val parentalLockTranslated: String,
    private val unlockTranslated: String,
    themeHelper: WidgetThemer
) : ThemedAdapterBase<UiTVodSubcategoryInnerItem>(themeHelper) {
  private val items: MutableList<UiTVodSubcategoryInnerItem> = mutableListOf()

  override fun getCount(): Int = items.size

  /**
   * The pager expects this method to add the page to the container itself, which is why inflation
   * does not attach the view and addView is called at the end. The returned view is also the key
   * object that isViewFromObject compares by identity.
   */
  override fun instantiateItem(parent: ViewGroup, position: Int): Any {
    val result = LayoutInflater.from(context).inflate(R.layout.item_pager_poster, parent, false)

    ThemeApplier.applyThemeToViews(result, themedItems, themeHelper)

    val imagePoster = result.findViewById<ImageView>(R.id.imagePoster)

    val item = items[position]

    result.findViewById<TextView>(R.id.lockText).text = parentalLockTranslated
    val unlockButton = result.findViewById<Button>(R.id.unlockButton)
    unlockButton.text = unlockTranslated
    unlockButton.setOnClickListener {
      slidePagerOnClickListener.onUnlockClicked(item)
    }

    // When the lock applies, no image is requested and only the overlay is made visible. The
    // unlock button's listener is attached either way.
    if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
      result.findViewById<ConstraintLayout>(R.id.parentalLockView).visibility = View.VISIBLE
    } else {
      val url = item.image
      val errDrawable = themeHelper.getThemeDrawable("icon-missing-poster-landscape")
      // Image loading is deferred until the poster view is ready
      imagePoster.post(PosterImageTask(imageLoader, url, errDrawable, imagePoster))
    }

    parent.addView(result)
    return result
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean = obj === view

  /**
   * Relies on the root of item_pager_poster being a FrameLayout, and the cast throws otherwise.
   */
  override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
    parent.removeView(obj as FrameLayout)
  }

  /**
   * Returning POSITION_NONE for every page makes notifyDataSetChanged discard and re-create all
   * pages, so new items and current lock states are shown.
   */
  override fun getItemPosition(obj: Any): Int = POSITION_NONE

  override val themeTagIds: List<Int> get() = listOf(
      R.string.icon_lock_inactive_tag,
      R.string.color_text_primary_tag
  )

  /**
   * Get the TvodSubcategoryInnerItem of the requested position.
   * @param position: Index of the position
   */
  fun getItem(position: Int): UiTVodSubcategoryInnerItem {
    // Throws for a position outside the list.
    return items[position]
  }

  /**
   * Check if the TvodSubcategoryInnerItem of the requested position is locked
   * @param position: Index of the position
   */
  fun isParentalLocked(position: Int) : Boolean{
    // A position at or past the end reports unlocked instead of throwing.
    if (position >= items.size) return false
    val item = items[position]
    return parentalLockedManager.isParentalLockEnabled() && item.underParentalControl
  }

  /**
   * Set the adapter data
   * @param newItems: List of UiTVodSubcategoryInnerItem
   */
  fun setItems(newItems: List<UiTVodSubcategoryInnerItem>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }
}
