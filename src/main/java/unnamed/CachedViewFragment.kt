/*
 * A ProfileFragment subclass whose view teardown only defers to the parent implementation.
 */
package unnamed

class CachedViewFragment : ProfileFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
