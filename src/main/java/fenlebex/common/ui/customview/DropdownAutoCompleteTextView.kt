package fenlebex.common.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView as CompatAutoCompleteTextView

/**
 * An auto-complete text view that filters its drop-down list
 * whatever the length of the entered text
 */
class DropdownAutoCompleteTextView(context: Context, attrs: AttributeSet)
  : CompatAutoCompleteTextView(context, attrs) {
  /**
   * Always true, so the list filters and drops down even for empty text.
   */
  override fun enoughToFilter(): Boolean {
    return true
  }
}
