/*
 * Binds user profiles to themed list rows. Each row shows the name, then either an avatar or an
 * initial letter, plus a content description that marks the default profile. The overrides supply
 * the item_profile layout, a single text colour tag for theming, and a ProfileViewHolder that
 * carries the context, image loader and themed items used by bindViewHolder.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.libs.model.user.UiUserProfile

class ProfileAdapter(private val context: Context, private val themeHelper: WidgetThemer, private val imageLoader: ImageLoader): ThemedRecyclerAdapter<Any?, RecyclerView.ViewHolder>(context, themeHelper) {


    /**
     * Casts both arguments unchecked, so a holder other than ProfileViewHolder or an item other
     * than UiUserProfile throws ClassCastException.
     */
    override fun bindViewHolder(b: RecyclerView.ViewHolder, o: Any?, i: Int) {
        val holder = b as ProfileViewHolder
        val item = o as UiUserProfile
        if (item.defaultUser) holder.itemView.findViewById<ConstraintLayout>(R.id.profileContainer).contentDescription = holder.context.getString(R.string.profile_default)
        else holder.itemView.findViewById<ConstraintLayout>(R.id.profileContainer).contentDescription = holder.context.getString(R.string.profile_sub)
        b.itemView.findViewById<TextView>(R.id.name).text = item.name
        val hasAvatar = item.avatarResourceLink != null
        // Both visibilities are set on every bind, so a recycled row never keeps the avatar or
        // letter state of the profile it showed before. Only a null link counts as missing.
        b.itemView.findViewById<ConstraintLayout>(R.id.profileContainer).findViewById<ImageView>(R.id.avatarImage).visibility = if (hasAvatar) View.VISIBLE else View.GONE
        b.itemView.findViewById<ConstraintLayout>(R.id.profileContainer).findViewById<TextView>(R.id.nameInitialLetter).visibility = if (hasAvatar) View.GONE else View.VISIBLE
        // Without an avatar, the first character of the name is shown instead. An empty name
        // shows no letter.
        if (hasAvatar) holder.imageLoader.loadImage(item.avatarResourceLink, b.itemView.findViewById<ConstraintLayout>(R.id.profileContainer).findViewById<ImageView>(R.id.avatarImage))
        else b.itemView.findViewById<TextView>(R.id.nameInitialLetter).text = item.name.take(1)
    }

    override fun createViewHolder(v: View, i: Int): RecyclerView.ViewHolder = ProfileViewHolder(themedItems, context, v, imageLoader, themeHelper)


    override fun getLayoutResId(viewType: Int) = R.layout.item_profile

    override fun getTagIds(): List<Int> = listOf(R.string.color_text_primary_tag)

    open class ProfileViewHolder(themedItems: Map<String, ListItemWidgetAttributes>, val context: Context, itemView: View, val imageLoader: ImageLoader, themeHelper: WidgetThemer): ThemedViewHolder(itemView, themedItems, themeHelper)
}
