package unnamed

import androidx.viewpager.widget.PagerAdapter
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

/**
 * Base class for themeable adapters
 *
 * Child classes implement [themeTagIds], which is read when the theme values are built.
 */
abstract class ThemedAdapterBase<T : Any>(
   protected val themeHelper: WidgetThemer
) : PagerAdapter() {

   /**
    * Map holding current theme values
    */
   protected var themedItems: Map<String, ListItemWidgetAttributes> = themeHelper
      .buildListItemAttributes(themeTagIds)

   /**
    * Returns list theme tag ids to map with theme tag returned from API
    */
   protected abstract val themeTagIds: List<Int>
}
