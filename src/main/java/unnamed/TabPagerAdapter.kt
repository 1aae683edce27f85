/*
 * A FragmentPagerAdapter backed by two parallel lists, filled together by addFragment, so index i
 * in both lists is the same page. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on
 * screen is resumed.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter holding fragments together with their page titles
 */

class TabPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * Both lists grow together, so fragment and title indices stay aligned.
     */
    fun addFragment(title: String, fragment: Fragment) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Returns the first fragment whose exact runtime class equals clazz, so subclasses do not
     * match. It throws IllegalArgumentException when none matches.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> findFragment(clazz: Class<T>): T {
        fragments.forEach {
            if (it.javaClass == clazz) return it as T
        }
        throw IllegalArgumentException("no fragment found for $clazz")
    }
}
