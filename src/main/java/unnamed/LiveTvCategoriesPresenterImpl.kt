/*
 * Drives a drill-down list of channel categories kept as a stack of levels, where the last level
 * is the one the view shows. loadData fetches categories on the IO dispatcher, then on the main
 * dispatcher resets the stack to one top level and picks a selected category. loadCategories runs
 * it once, and again on every channel-category, subscription or purchase change. Clicking a
 * non-leaf pushes a level and back pops one, while a leaf click stores the category under
 * lastCategoryId so findSelectedCategory can mark its ancestor on later levels and reloads.
 * release disposes the change subscription.
 */
package unnamed

import io.reactivex.disposables.Disposable
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiChannelCategory
import tv.fenlebex.libs.api.info.ChannelInfoProvider

@FragmentScope
internal class LiveTvCategoriesPresenterImpl @Inject constructor(
    private val view: LiveTvCategoriesView,
    private val channelInfoProvider: ChannelInfoProvider,
    logger: Logger3,
    private val parentPresenter: PlayerControls,
    private val translationManager: Localizer,
    private val stateManager: StateManager,
    private val resourceChangedMessagingManager: ResourceChangeListener,
    private val coroutineContextProvider: DispatcherProvider
) : LiveTvCategoriesPresenterContract {

    private var subscription: Disposable? = null
    /**
     * loadData resets this stack to a single level, and onCategoryClicked pushes onto it.
     */
    private val categoryLevels: MutableList<CategoryLevel> = mutableListOf()

    override fun loadCategories(categoryId: String?) {
        parentPresenter.hideLoading()
        parentPresenter.setFullscreen(true)
        view.setBackVisible(false)
        // The reload callback captures the same categoryId, so each change tries to select that
        // category first.
        loadData(categoryId)

        subscription =
            resourceChangedMessagingManager.subscribeToResources(
                listOf(
                    ChangedResource.CHANNEL_CATEGORIES,
                    ChangedResource.ACTIVE_SUBSCRIPTIONS,
                    ChangedResource.PURCHASED_PRODUCTS
                )
            ) { loadData(categoryId) }
    }

    override fun onBack() {
        parentPresenter.showLoading()
    }

    override fun onBackPressed() {
        // Example: with two levels, size - 1 is 1, so the top level is popped and one level
        // remains. With one or zero levels, the parent's showLoading runs instead.
        if (categoryLevels.size - 1 <= 0) {
            parentPresenter.showLoading()
        } else {
            categoryLevels.removeAt(categoryLevels.lastIndex)
            updateView()
        }
    }

    override fun onCategoryClicked(position: Int) {
        parentPresenter.setFullscreen(true)
        // An out-of-range position or an empty stack returns here, after fullscreen has already
        // been switched on.
        val clickedCategory = currentCategories()?.getOrNull(position) ?: return

        if (clickedCategory.isLeaf) {
            stateManager.stateMap["lastCategoryId"] = clickedCategory
            view.setSelectedCategory(position, clickedCategory)
            parentPresenter.setFullscreen(false)
            parentPresenter.showLoading()
        } else {
            // A non-leaf pushes its children as a new level, which onBackPressed pops again.
            categoryLevels.add(
                CategoryLevel(
                    categories = clickedCategory.childCategories
                )
            )

            updateView()
            parentPresenter.setFullscreen(false)
        }
    }

    override fun release() {
        subscription?.dispose()
    }

    /**
     * Returns the category on the current level whose flattened subtree holds a category with the
     * stored id. It returns null when no id is stored or nothing matches.
     */
    private fun findSelectedCategory() = (stateManager.retrieve("lastCategoryId") as? UiChannelCategory)
            ?.let { lastSelectedCategory ->
                currentCategories()?.find {
                    flattenCategories(it, 10).any { innerCategory -> innerCategory.id == lastSelectedCategory.id }
                }
            }

    private fun currentCategories() = categoryLevels.lastOrNull()?.categories

    /**
     * Pre-order walk in which a non-leaf comes before its descendants. safetyDepth drops by one
     * per level and depth 0 yields nothing, so with 10 the top category and nine levels below it
     * are kept. A leaf reached at depth 0 is left out.
     */
    private fun flattenCategories(mainCategory: UiChannelCategory, safetyDepth: Int): List<UiChannelCategory> {
        return when {
            safetyDepth == 0 -> {
                emptyList()
            }
            mainCategory.isLeaf -> {
                listOf(mainCategory)
            }
            else -> {
                val result = mutableListOf<UiChannelCategory>()
                mainCategory.childCategories.forEach {
                    result.addAll(flattenCategories(it, safetyDepth - 1))
                }

                listOf(mainCategory) + result
            }
        }
    }

    //##############################################
    // HELPER FUNCTIONS
    //##############################################

    private fun updateView() {
        val selectedCategory = findSelectedCategory()
        // The flag is set on the shared category object; the current level's flags are cleared first.
        currentCategories()?.forEach { it.selected = false }
        selectedCategory?.selected = true
        currentCategories()?.let(view::showCategories)
        updateBackVisibility()
    }

    private fun loadData(selectedCategoryId: String?) {
        // The fetch runs on the IO dispatcher, while the level list and view are touched on the
        // main dispatcher.
        view.coroutineScope().launch(coroutineContextProvider.getIoDispatcher()) {
            // Any exception from the fetch or from the main-thread update shows the generic error
            // instead of the list.
            try {
                val categories = channelInfoProvider.getChannelCategories()

                withContext(coroutineContextProvider.getMainDispatcher()) {
                    // Every load, including each refresh from the subscription, replaces the
                    // levels with a single top level.
                    categoryLevels.clear()
                    categoryLevels.add(CategoryLevel(categories))
                    currentCategories()?.let {
                        // first check if requested category exists in all categories
                        // if not, check if the previous selected category exists in all categories
                        // if not, select first category
                        val selectedCategory = selectedCategoryId?.let { id -> it.find { category -> category.id == id } }
                            ?: findSelectedCategory()
                            ?: it.firstOrNull()

                        // With an empty top level, firstOrNull gives null and nothing is marked.
                        selectedCategory?.selected = true
                    }

                    currentCategories()?.let {
                        view.showCategories(it)
                        updateBackVisibility()
                    }
                }
            } catch (e: Exception) {
                withContext(coroutineContextProvider.getMainDispatcher()) {
                    view.showError(translationManager.localize("error_generic"), R.string.error_generic)
                }
            } finally {
                // Runs after both success and error, and turns off the fullscreen mode that
                // loadCategories switched on.
                withContext(coroutineContextProvider.getMainDispatcher()) {
                    parentPresenter.setFullscreen(false)
                }
            }
        }
    }

    /**
     * Uses the same threshold as onBackPressed: back is shown only when more than one level exists.
     */
    private fun updateBackVisibility() = view.setBackVisible(categoryLevels.size - 1 > 0)
}
