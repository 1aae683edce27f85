/*
 * Builds a fixed list of placeholder similar-content items for use in place of real data.
 */
package tv.fenlebex.base.data

import tv.fenlebex.base.model.UiSimilarContentData

object MockUiSimilarContent {
    fun provideMockUiSimilarContentDataItem() : MutableList<UiSimilarContentData> {

        var uiSimilarContentData :MutableList<UiSimilarContentData> = mutableListOf()
        // The range 0..5 is inclusive, so there are six items with ids "0" through "5" and the
        // same title and image.
        for (i in 0 .. 5)
            uiSimilarContentData.add(UiSimilarContentData(i.toString(),"title", "https://www.gstatic.com/webp/gallery/4.sm.jpg"
            ))

        return uiSimilarContentData
    }
}
