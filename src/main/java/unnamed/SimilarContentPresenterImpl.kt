package unnamed

import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.data.MockUiSimilarContent

@FragmentScope
class SimilarContentPresenterImpl @Inject constructor(private val view: SimilarContentView) :
    SimilarContentPresenter {

    override fun loadSimilarContent() {
        view.showSimilarContent(MockUiSimilarContent.provideMockUiSimilarContentDataItem())
    }

    /**
     * The presenter holds nothing beyond the view, so there is nothing to redo on resume.
     */
    override fun resume() {

    }
}
