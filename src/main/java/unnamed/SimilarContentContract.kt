/*
 * The presenter loads similar content, and the view shows the resulting list.
 */
package unnamed

import tv.fenlebex.base.model.UiSimilarContentData

interface SimilarContentView {
    fun showSimilarContent(items: List<UiSimilarContentData>)
}

interface SimilarContentPresenter {
    fun loadSimilarContent()
    fun resume()
}
