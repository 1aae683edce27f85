package unnamed

/**
 * Reports whether a ContentItem is the loading placeholder rather than real content.
 */
object ItemFlagGetter : Function1<ContentItem, Boolean> {

    override fun invoke(contentItem: ContentItem): Boolean {
        return contentItem.isLoadingView
    }
}
