package mobile.fenlebex.ui.navigationbar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_navigation_bar.*
import tv.fenlebex.base.model.action.UiAction
import unnamed.BaseFragment
import unnamed.GridViewArrayAdapter
import unnamed.NavigationBarPresenter
import unnamed.NavigationBarView
import unnamed.OnUserLanguageChangeListener

/**
 * A fragment representing a navigation bar. It uses a grid to represent each
 * navigation item.
 */
class NavigationBarFragment : BaseFragment(), NavigationBarView, AdapterView.OnItemClickListener, OnUserLanguageChangeListener {

    @Inject
    lateinit var presenter: NavigationBarPresenter

    private lateinit var gridViewArrayAdapter: GridViewArrayAdapter

    /**
     * While this is null, navigation changes from the presenter are dropped.
     */
    var navigationListener: NavigationListener? = null

    private var currentPosition: Int = 0
    var selectedPosition by this::currentPosition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the grid view adapter and provides it with the
        // navigation menu items
        gridViewArrayAdapter = GridViewArrayAdapter(requireContext(), themeHelper)
        val menuItems = resources.getStringArray(R.array.navigationMenuItems)
        presenter.setMenuItems(menuItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_navigation_bar, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the active navigation item's position
        outState.putInt(PROPERTY_CURRENT_POSITION, currentPosition)
    }

    /**
     * Forwarded only when the presenter also implements the listener. Otherwise the language
     * change is ignored here.
     */
    override fun onUserLanguageChanged() {
        (presenter as? OnUserLanguageChangeListener)?.onUserLanguageChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null on first creation, so currentPosition stays 0 (the first item) and the
        // presenter keeps its own default.
        if (savedInstanceState != null) {

            // Updates current position from instance state
            currentPosition = savedInstanceState.getInt(PROPERTY_CURRENT_POSITION)

            // Restores the NavBar's active menu position in the presenter
            presenter.setCurrentPosition(currentPosition)
        }
    }

    override fun setItems(items: List<UiAction>) {

        // Updates items to display
        gridViewArrayAdapter.items.clear()
        // The list is cleared first, so it is replaced rather than appended to.
        gridViewArrayAdapter.items.addAll(0, items)
        gridViewArrayAdapter.notifyDataSetChanged()

        // Updates the number of columns to automatically resize the navigation items
        navBar?.run {
            // One column per item keeps every navigation item in a single row that shares the
            // bar's width.
            numColumns = items.size
        }
    }

    override fun onNavItemChanged(itemId: Int, previousItemId: Int) {

        // Informs the listener of the changes
        navigationListener?.onNavigate(itemId, previousItemId)
    }

    /**
     * Order matters: the presenter needs the old currentPosition as the previous item, so it is
     * read before being overwritten below.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        // Delegate display navigation item click
        presenter.setCurrentPosition(position)

        // Updates presenter with the changes
        presenter.onItemSelected(position, currentPosition)

        // Updates current position
        currentPosition = position
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Updates navigation items
        navBar.run {
            adapter = gridViewArrayAdapter
            onItemClickListener = this@NavigationBarFragment
            // This is zero if setItems has not run yet. setItems sets the column count again once
            // items arrive.
            numColumns = gridViewArrayAdapter.count
        }
    }

    /**
     * Defines the interface for a navigation listener.
     */
    interface NavigationListener {
        fun onNavigate(itemId: Int, previousItemId: Int)
    }

    companion object {

        // Defines a string that holds the current position's property name
        const val PROPERTY_CURRENT_POSITION = "mobile.fenlebex.ui.navigationbar.fragment.NavigationBarFragment.CURRENT_POSITION"
    }
}
