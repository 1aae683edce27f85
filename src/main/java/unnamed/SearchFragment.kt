/*
 * Drives the search screen: an autocomplete field with a history dropdown, a tab row labelled with
 * result counts, and a child container that holds one result list at a time. User actions such as
 * the search key, tab taps and player requests go to the injected presenter. The presenter answers
 * through the SearchView methods, which fill the history, rebuild the tabs and swap in result
 * fragments. The arguments set by newInstance are read in onActivityCreated and passed to the
 * presenter before the stored tab is selected again. selectedTabPosition and shouldShowKeyboard
 * live in fields, so they carry over when the view is set up again.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import fenlebex.common.ui.customview.DropdownAutoCompleteTextView
import com.google.android.material.tabs.TabLayout
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_search.*
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

class SearchFragment : BaseFragment(), SearchContract.SearchView, BackPressHandler, SearchResultsListener,
        OnResumeListener {

    @Inject
    internal lateinit var presenter: SearchContract.SearchPresenter

    @Inject
    internal lateinit var inputMethodManager: InputMethodManager

    /**
     * The last tab index reported by the listener, selected again at the end of onActivityCreated.
     */
    private var selectedTabPosition = 0
    /**
     * openPlayer clears this so the next onActivityCreated does not raise the keyboard; that
     * method sets it back to true, so the skip applies only once.
     */
    private var shouldShowKeyboard = true

    private lateinit var historyAdapter: ArrayAdapter<String>
    /**
     * Created on the first setup and kept, so every later setup registers the same listener
     * object.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    companion object {
        /**
         * Argument keys read in onActivityCreated; the search type is sent to the presenter only
         * when it is present.
         */
        const val EXTRA_SEARCH_TYPE = "mobile.fenlebex.ui.search.SearchFragment.EXTRA_SEARCH_TYPE"
        const val EXTRA_SEARCH_SET_NAVIGATION = "mobile.fenlebex.ui.search.SearchFragment.EXTRA_SEARCH_SET_NAVIGATION"

        /**
         * Builds the fragment together with the arguments that onActivityCreated expects.
         */
        fun newInstance(searchType: String, setNavigation: Boolean) = SearchFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_SEARCH_TYPE, searchType)
                putBoolean(EXTRA_SEARCH_SET_NAVIGATION, setNavigation)
            }
        }
    }



    override fun onStart() {
        presenter.start()
        super.onStart()
    }



    /**
     * Recolors the text1 view inside each tab's custom view, giving the selected tab the active
     * theme color and the others the inactive one. Tabs without a custom view are skipped. It runs
     * after tabs are rebuilt and on each selection, because the selection decides which color
     * applies.
     */
    private fun updateTabColors() {
        for (i in 0..tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                val tabView = tab.customView
                if (tabView != null) {
                    val tabTextView = tabView.findViewById<TextView>(android.R.id.text1)
                    val tabTextColor = if (tab.isSelected)
                        themeHelper.getThemeColor("color-toggle-active")
                    else
                        themeHelper.getThemeColor("color-toggle-inactive")
                    tabTextView.setTextColor(tabTextColor)
                }
            }
        }
    }

    /**
     * Hides the "try searching" hint and replaces the current result list in tabContentContainer;
     * each swap is pushed onto the child back stack.
     */
    private fun showFragment(fragment: Fragment) {
        search_try_searching_tv_series?.visibility = View.GONE
        childFragmentManager.commit {
            replace(R.id.tabContentContainer, fragment)
            addToBackStack(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    /**
     * Removes any attached program details fragment first; allowStateLoss lets that commit go
     * ahead even after state has been saved. It then suppresses the keyboard for the next view
     * setup and hands playback to the presenter.
     */
    override fun openPlayer(uiPlayerData: UiPlayerData, showAd: Boolean) {
        (childFragmentManager.findFragmentById(R.id.detailsContainer) as? ProgramDetailsFragment)?.let {
            if (it.isAdded)
                childFragmentManager.commit(allowStateLoss = true) { remove(it) }
        }
        shouldShowKeyboard = false
        presenter.openPlayer(uiPlayerData)
    }

    override fun onPause() {
        // Hides the keyboard whenever the screen pauses, using the current view's window token.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        super.onPause()
    }

    /**
     * Two-tab variant: tabs are cleared and rebuilt with localized labels and list sizes, so 3
     * programs and 5 channels give labels ending in "(3)" and "(5)". Clearing first keeps repeated
     * results from piling up tabs.
     */
    override fun showProgramsAndChannels(uiPrograms: List<UiMobileChannel>, uiMobileChannels: List<UiMobileChannel>) {
        tabLayout.visibility = View.VISIBLE
        tabLayout.removeAllTabs()
        tabLayout.addTab(
            tabLayout.newTab().setCustomView(R.layout.item_tab).setText(
                "${translationManager.localize("search_tab_programs")} (${uiPrograms.size})"
            )
        )
        tabLayout.addTab(
            tabLayout.newTab().setCustomView(R.layout.item_tab).setText(
                "${translationManager.localize("search_tab_channels")} (${uiMobileChannels.size})"
            )
        )
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        updateTabColors()
    }

    /**
     * The end of history loading is shown by opening the dropdown, so the loaded entries become
     * visible.
     */
    override fun hideSearchHistoryLoading() {
        searchAutoTV?.showDropDown()
    }


    override fun onSearchCleared() {
        return
    }

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun updateProgress() {}

    override fun onChannelSelected(uiMobileChannel: UiMobileChannel) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter starts empty and showSearchHistory fills it.
        historyAdapter = ArrayAdapter(requireContext(), R.layout.item_search)
        // Each clear or add on the adapter now notifies the dropdown by itself.
        historyAdapter.setNotifyOnChange(true)
        searchAutoTV?.setAdapter(historyAdapter)
        // A threshold of 0 lets the history dropdown open before any character is typed.
        searchAutoTV?.threshold = 0
        if (shouldShowKeyboard) {
            inputMethodManager.showSoftInput(searchAutoTV, 0)
        }
        shouldShowKeyboard = true
        // A tap makes the field focusable, focuses it and opens the history dropdown; the cast
        // expects searchAutoTV to be a DropdownAutoCompleteTextView.
        searchAutoTV?.setOnClickListener {
            if (it is TextView) {
                it.isFocusable = true
                it.requestFocus()
                (it as DropdownAutoCompleteTextView).showDropDown()
            }
        }

        // Only the IME search action starts a search, using the trimmed text. Returning true
        // consumes every editor action, including those that are not a search.
        searchAutoTV?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAutoTV?.dismissDropDown()
                presenter.search(v?.text.toString().trim())
            }
            true
        }



        // Clearing only empties the field and makes no presenter call.
        clearBtn?.setOnClickListener {
            searchAutoTV?.setText("")

        }

        // setNavigation is passed on as a nullable Boolean taken from the same arguments.
        arguments?.getString(EXTRA_SEARCH_TYPE)?.let {
            presenter.setSearchType(it, arguments?.getBoolean(EXTRA_SEARCH_SET_NAVIGATION))
        }

        // Both branches register the listener; only the first setup creates it.
        if (tabSelectedListener == null) {
            tabSelectedListener =
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            selectedTabPosition = tab.position
                            // Positions 0, 1 and 2 map to programs, channels and VOD, the tab
                            // order that showResultCounts builds; any other position only stores
                            // the index and recolors.
                            when (selectedTabPosition) {
                                0 -> {
                                    presenter.onProgramsTabSelected()
                                }
                                1 -> {
                                    presenter.onChannelsTabSelected()
                                }
                                2 -> {
                                    presenter.onVodTabSelected()
                                }
                            }
                            updateTabColors()
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            return
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {
                            return
                        }
                    }

            tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
        } else {
            tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
        }
        // Selects the stored tab again; if that tab does not exist, getTabAt returns null and
        // nothing is selected.
        tabLayout.getTabAt(selectedTabPosition)?.select()
        searchAutoTV?.hint = translationManager.localize("search_find_hint")
    }

    /**
     * Replaces all history entries, then notifies once more on top of the automatic notifications
     * from clear and addAll.
     */
    override fun showSearchHistory(searchHistory: List<String>) {
        historyAdapter.clear()
        historyAdapter.addAll(searchHistory)
        historyAdapter.notifyDataSetChanged()
    }

    /**
     * The list is copied into a new ArrayList because putParcelableArrayList takes an ArrayList.
     */
    override fun showPrograms(uiMobileChannels: List<UiMobileChannel>) {
        showFragment(
            SearchProgramsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        "mobile.fenlebex.ui.search.livetv.programms.LiveTvSearchContentFragment.uimobilechannels",
                        ArrayList<UiMobileChannel>().apply { addAll(uiMobileChannels) }
                    )
                }
            }
        )
    }

    /**
     * Like showPrograms, and it also passes the vodOnly flag under its own key.
     */
    override fun showVodItems(uiTVodSubcategoryInnerItem: List<UiTVodSubcategoryInnerItem>, vodOnly: Boolean) {
        showFragment(
            VodSearchContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        "mobile.fenlebex.ui.search.vod.VodSearchContentFragment.EXTRA_UI_VOD_ITEMS",
                        ArrayList<UiTVodSubcategoryInnerItem>().apply { addAll(uiTVodSubcategoryInnerItem) }
                    )
                    putBoolean("mobile.fenlebex.ui.search.vod.VodSearchContentFragment.EXTRA_VOD_ONLY", vodOnly)
                }
            }
        )
    }

    /**
     * Three-tab variant that adds a VOD tab. Counts of 2, 0 and 7 give labels ending in "(2)",
     * "(0)" and "(7)". It also sets the stock tab text colors and the indicator color from the
     * theme before the custom views are recolored.
     */
    override fun showResultCounts(tvCount: Int, channelCount: Int, vodCount: Int) {
        tabLayout.visibility = View.VISIBLE
        tabLayout.removeAllTabs()
        tabLayout.addTab(
            tabLayout.newTab().setCustomView(R.layout.item_tab).setText(
                "${translationManager.localize("search_tab_programs")} ($tvCount)"
            )
        )
        tabLayout.addTab(
            tabLayout.newTab().setCustomView(R.layout.item_tab).setText(
                "${translationManager.localize("search_tab_channels")} ($channelCount)"
            )
        )
        tabLayout.addTab(
            tabLayout.newTab().setCustomView(R.layout.item_tab).setText(
                "${translationManager.localize("search_tab_vod")} ($vodCount)"
            )
        )
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        tabLayout.setTabTextColors(
            themeHelper.getThemeColor("color-toggle-inactive"),
            themeHelper.getThemeColor("color-toggle-active")
        )
        tabLayout.setSelectedTabIndicatorColor(themeHelper.getThemeColor("color-toggle-active"))
        updateTabColors()
    }

    override fun showMobileChannels(uiMobileChannels: List<UiMobileChannel>) {
        showFragment(
            LiveTvSearchChannelContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        "mobile.fenlebex.ui.search.livetv.channels.LiveTvSearchChannelContentFragment.EXTRA_UI_MOBILE_CHANNEL",
                        ArrayList<UiMobileChannel>().apply { addAll(uiMobileChannels) }
                    )
                }
            }
        )
    }

    /**
     * Acts only when SearchProgramsFragment is in the container, by calling onStart on that
     * fragment's presenter; otherwise it does nothing.
     */
    override fun refreshChannels(uiMobileChannel: UiMobileChannel) {
        (childFragmentManager.findFragmentById(R.id.tabContentContainer) as? SearchProgramsFragment)?.let {
            it.presenter.onStart()
        }
    }

    /**
     * This screen answers false to shouldSaveState.
     */
    override fun shouldSaveState() = false
    override fun retry() {
        return
    }
}
