/*
 * Exposes a content item's isLoadingView flag as a reusable Boolean function.
 */
package unnamed

object ItemFlagGetter : Function1<TvGuidePresenter.ContentItem, Boolean> {

    override fun invoke(contentItem: TvGuidePresenter.ContentItem): Boolean {
        return contentItem.isLoadingView
    }
}
