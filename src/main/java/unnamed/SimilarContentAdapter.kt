/*
 * Shows similar-content entries in a RecyclerView through the ItemAdapter base: every row inflates
 * item_similar_content and displays the entry's title.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiSimilarContentData

class SimilarContentAdapter(private val context: Context, private val imageLoader: ImageLoader) :
  ItemAdapter(context) {

  override fun getLayoutResId(viewType: Int) = R.layout.item_similar_content

  override fun createViewHolder(v: View, viewType: Int) = ViewHolder(v, imageLoader, context)

  /**
   * Both casts throw ClassCastException if given a holder or item of another type.
   */
  override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
    holder as ViewHolder
    val data = item as UiSimilarContentData
    holder.nameView.text = data.title
  }

  open class ViewHolder(itemView: View, imageLoader: ImageLoader, context: Context)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder, so each bind only sets text.
     */
    val nameView: TextView = itemView.findViewById(R.id.contentName)

    init {
      itemView.findViewById<ImageView>(R.id.contentImage)
    }
  }
}
