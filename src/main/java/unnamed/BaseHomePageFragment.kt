package unnamed

/** The home page that MainActivity shows for navigation item 0 (built by FragmentFactory). */
class BaseHomePageFragment : VodSubcategoryHomeFragment()
