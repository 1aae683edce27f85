package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.UiChannelCategory
import tv.fenlebex.base.model.UiMobileChannel

/** Presenter of the live channel list (ChannelListFragment). */
interface ChannelListPresenterContract {
    fun dispose()
    fun onChannelClick(channelId: String)
    fun setSelectedChannel(uiMobileChannel: UiMobileChannel)
    fun loadAllChannels()
    fun bind(uiMobileChannels: ArrayList<UiMobileChannel>?, categoryId: String?, channelId: String?,
             onCategoryClickListener: OnCategoryClickListener?, showChannelsFromActiveSubscriptions: Boolean?)
    fun highlightChannel(uiMobileChannel: String)
    fun toggleFavorite(uiMobileChannel: UiMobileChannel)
    fun onChannelItemClick(item: UIChannelItemWrapper)
    fun observeCategories(onLiveTVCategoryListener: OnLiveTVCategoryListener)
    fun onCategorySelected(item: UiChannelCategory)
}

/** Parent of a channel list: told of the channels shown and asked whether the list is visible. */
interface OnCategoryClickListener {
    fun setChannelList(channelListForCategory: List<UiMobileChannel>)
    fun isChildVisible(childFragment: Fragment): Boolean
}

interface OnLiveTVChannelsListener {
    fun isVisibleToUser(): Boolean
}

/** Row events of ChannelListAdapter: a row tap and a tap on its favourite icon. */
interface ChannelClickListener {
    fun onChannelClick(uiMobileChannel: UIChannelItemWrapper)
    fun onChannelOptionsClick(uiMobileChannel: UiMobileChannel)
}

/** Click on a ChannelListAdapter row (kind 0) or on its favourite icon (kind 1). */
class ChannelItemClickListener(private val kind: Int, private val holder: ChannelListAdapter.ChannelViewHolder,
                               private val item: UIChannelItemWrapper) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) holder.clickListener?.onChannelClick(item)
        else holder.clickListener?.onChannelOptionsClick(item.uiMobileChannel)
    }
}

/** Applies the theme entry named by the tag string resource to the view. */
fun applyTheme(context: Context, tagResId: Int, themeHelper: WidgetThemer, view: View) =
        themeHelper.applyTheme(view, context.getString(tagResId))
