package unnamed

import tv.fenlebex.base.model.UiChannelCategory

/** Told of the live TV category picked in the categories overlay. */
interface OnLiveTVCategoryListener {
    fun onChannelCategorySelected(position: Int, item: UiChannelCategory)
}

/** A channel resource changed: the live TV list reloads its category. */
class ResourceChangedHandler(private val presenter: LiveTvPresenterImpl) : (Any) -> Unit {
    override fun invoke(p1: Any) = presenter.reloadChannels()
}
