/*
 * Shows audio or subtitle tracks as themed rows with a title and a check mark, built on the same
 * themed base adapter pattern with one layout. Each item is cast to AudioSubtitleDataWrapper, and
 * its selected flag drives both the title's activated state and the check mark.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.libs.baseplayer.R

class AudioSubtitlesAdapter(val context: Context, val themeHelper : WidgetThemer) :
    ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {
    override fun createViewHolder(v: View, layoutId: Int): RecyclerView.ViewHolder {
        return AudioSubtitleViewHolder(themedItems, v, context, themeHelper)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any, i: Int) {
        val holder = viewHolder as AudioSubtitleViewHolder
        val data = item as AudioSubtitlePresenter.AudioSubtitleDataWrapper
        holder.title.text = data.title
        // Activated state lets state-list colours on the title mark the chosen track. The check
        // mark uses INVISIBLE, not GONE, so selected and unselected rows keep the same layout.
        holder.title.isActivated = data.selected
        holder.checkMark.visibility = if (data.selected) View.VISIBLE else View.INVISIBLE
    }

    override fun getLayoutResId(layoutId: Int): Int {
        return R.layout.item_audio_subtitles
    }

    override fun getTagIds(): List<Int> {
        return listOf(
            R.string.color_text_secondary_tag, R.string.icon_check_mark_tag,
            R.string.color_separator_tag
        )
    }

    open class AudioSubtitleViewHolder(
        list: Map<String, ListItemWidgetAttributes>,
        itemView: View, context : Context, themeHelper : WidgetThemer
    ) : ThemedViewHolder(itemView, list, themeHelper) {
        val title: TextView
        val checkMark: ImageView

        init {
            title = itemView.findViewById(R.id.title)
            checkMark = itemView.findViewById(R.id.checkMark)
        }
    }


}
