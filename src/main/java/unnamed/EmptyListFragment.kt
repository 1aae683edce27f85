/*
 * Base fragment that fills a list screen's empty-state view once its views exist, and lets callers
 * show or hide that view. onViewCreated finds the view, localizes the subclass text, then either
 * sets the text directly or inflates and themes a placeholder inside it. Subclasses supply the
 * text, may add an icon, and may free resources in releaseResources.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.peotv.peotvgo.R

abstract class EmptyListFragment : BaseFragment() {
    protected lateinit var emptyListView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyListView = view.findViewById(R.id.emptyView)
        // The result of getEmptyText goes through translationManager before either branch uses it.
        val emptyText = translationManager.localize(getEmptyText())

        // The empty view is either a plain text view or a container for the inflated placeholder.
        if (emptyListView is TextView) {
            (emptyListView as TextView).text = emptyText
        } else if (emptyListView is ViewGroup) {
            val inflater = layoutInflater
            val parent = emptyListView as ViewGroup
            val widgetThemer = themeHelper
            // attachToRoot is false, so the themed view is added to the container explicitly
            // below. A view that is neither a TextView nor a ViewGroup gets no text at all.
            val emptyView = inflater.inflate(R.layout.view_empty_list, parent, false)
            widgetThemer.applyTagsRecursively(emptyView)

            val textView = emptyView.findViewById<TextView>(R.id.textView)
            textView.text = emptyText
            val drawable = getEmptyIcon()
            if (drawable != null) {
                emptyView.findViewById<ImageView>(R.id.icon).setImageDrawable(drawable)
                // Tags are applied to the icon again because its drawable was set after the first
                // theming pass.
                widgetThemer.applyTagsRecursively(emptyView.findViewById<ImageView>(R.id.icon))
            }
            (emptyListView as ViewGroup).addView(emptyView)
        }
    }

    fun setEmptyViewVisible(isVisible: Boolean) {
        // Calls made before onViewCreated are ignored instead of throwing on the uninitialized
        // lateinit field.
        if (this::emptyListView.isInitialized) {
            if (isVisible) {
                emptyListView.visibility = View.VISIBLE
            } else {
                // GONE also removes the view from layout, not just from sight.
                emptyListView.visibility = View.GONE
            }
        }
    }

    protected abstract fun getEmptyText(): String

    open fun getEmptyIcon(): Drawable? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclass cleanup runs after the base teardown has finished.
        releaseResources()
    }

    open fun releaseResources() {}
}
